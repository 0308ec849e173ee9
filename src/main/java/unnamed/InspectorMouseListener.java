/*
 * Mouse listener that ComponentInspector attaches to each widget. When the widget is pressed while
 * the inspector's Ctrl flag is set, it prints that widget's description to standard output.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InspectorMouseListener extends MouseAdapter {

    final Widget component;
    final ComponentInspector inspector;

    InspectorMouseListener(ComponentInspector inspector, Widget component) {
        this.inspector = inspector;
        this.component = component;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (inspector.ctrlPressed) {
            System.out.println(ComponentInspector.describe(component));
        }
    }
}
