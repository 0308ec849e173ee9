/*
 * Debugging aid that, once installed as a widget listener, records where each attached widget was
 * created and prints a description of a widget when it is pressed with Ctrl held. A global key
 * dispatcher keeps ctrlPressed in step with the Control key. onAttach stores a creation trace line
 * and adds a mouse listener that reads that flag. describe assembles the widget's name, class,
 * stored trace, view and geometry into one text block. Traces live in a static map shared by every
 * instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Prints detailed info on a component when it is clicked while Ctrl is held
 */
public class ComponentInspector extends WidgetListener {

    private static ComponentInspector instance;
    /**
     * Keyed by widget. onAttach fills it, and describe and getCreationTrace read it. No code in
     * this class removes entries.
     */
    private static HashMap<Widget, String> creationTraces = new HashMap<>();

    /**
     * Written by the key dispatcher and read by InspectorMouseListener on each mouse press.
     */
    boolean ctrlPressed;

    public ComponentInspector() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .addKeyEventDispatcher(e -> {
                    if (e.getID() == KeyEvent.KEY_PRESSED) {
                        if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                            ctrlPressed = true;
                        }
                    } else if (e.getID() == KeyEvent.KEY_RELEASED) {
                        if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                            ctrlPressed = false;
                        }
                    }
                    // Returning false lets the key event continue through normal dispatch, so the
                    // inspector only observes the Control key and consumes nothing.
                    return false;
                });
    }

    public static void install() {
        // Each install builds a new instance, and that instance's constructor registers another
        // key dispatcher.
        instance = new ComponentInspector();
        ListenerRegistry.addListener(instance);
    }

    public static void uninstall() {
        ListenerRegistry.removeListener(instance);
        instance = null;
    }

    public static String describe(Widget comp) {
        StringBuilder string = new StringBuilder();
        string.append(Lines.NEWLINE);
        string.append("name: ").append(comp.getName()).append(" - class: ").append(comp.getClass().getName()).append(Lines.NEWLINE);
        // Shows null for a widget that was never passed to onAttach.
        string.append("initialized: ").append(creationTraces.get(comp)).append(Lines.NEWLINE);
        string.append("Position").append(Lines.NEWLINE);
        string.append(comp.getView().toDebugString());
        string.append("x: ").append(comp.getX()).append(", y: ").append(comp.getY()).append(", width: ").append(comp.getWidth()).append(", height: ").append(comp.getHeight()).append(Lines.NEWLINE);
        // Preferred size is read only for AWT components, so for other widgets the text ends after
        // the geometry line.
        if (comp instanceof Component) {
            Component awtComp = (Component) comp;
            string.append("pref - width: ").append(awtComp.getPreferredSize().width).append(", height: ").append(awtComp.getPreferredSize().height);
        }
        return string.toString();
    }

    public static String getCreationTrace(Widget comp) {
        return creationTraces.get(comp);
    }

    @Override
    public void onAttach(Widget comp) {
        recordCreationTrace(comp);
        if (comp instanceof JComponent) {
            JComponent jComp = (JComponent) comp;
            jComp.addMouseListener(new InspectorMouseListener(this, comp));
            // Binds F2 in the component's default input map to the action name doSomething.
            jComp.getInputMap().put(KeyStroke.getKeyStroke("F2"), "doSomething");
        }
    }

    // stores the first stack trace line after the component's own class frames
    private void recordCreationTrace(Widget comp) {
        String componentName = comp.getClass().getName();
        Exception ex = new Exception();
        StringWriter buffer = new StringWriter();
        ex.printStackTrace(new PrintWriter(buffer));
        String[] traceLines = buffer.toString().split(Lines.NEWLINE);
        int idx = 0;
        // The first loop skips the exception header and the inspector's own frames up to the first
        // frame naming the widget's class. The second loop then skips that run of frames. For
        // example, with [java.lang.Exception, at ComponentInspector.recordCreationTrace, at
        // ComponentInspector.onAttach, at MyPanel.<init>, at Builder.make], the stored line is "at
        // Builder.make".
        while (idx < traceLines.length && !traceLines[idx].contains(componentName)) {
            idx++;
        }
        while (idx < traceLines.length && traceLines[idx].contains(componentName)) {
            idx++;
        }
        creationTraces.put(comp, traceLines[idx]);
    }
}
