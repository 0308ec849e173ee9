/*
 * Gives widgets background shades that darken with their nesting depth below a top-level frame or
 * dialog. As a widget listener, it colours each attached widget after walking up its view chain to
 * find the depth. colorize instead walks down from a frame, darkening one step per level. Shades
 * are derived from white by repeated darker() calls and cached per depth in a shared map.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class DepthColorizer extends WidgetListener {

    /**
     * Public and static, so cached shades are shared and can be read or replaced by other code.
     * Depth 0 is never stored because colorForDepth returns white for it directly.
     */
    public static final Map<Integer, Color> levelColors = new HashMap<>();
    private static DepthColorizer instance;

    public static void install() {
        instance = new DepthColorizer();
        ListenerRegistry.addListener(instance);
    }

    public static void uninstall() {
        ListenerRegistry.removeListener(instance);
        instance = null;
    }

    @Override
    public void onAttach(Widget comp) {
        colorizeComponent(comp, depthColor(comp));
    }

    public static Color depthColor(Widget comp) {
        return colorForDepth(depth(comp));
    }

    public static int depth(Widget comp) {
        // Top-level windows count as depth 0. Any other widget starts at 1 and gains one per view
        // node until a frame or dialog is reached, or stops early at a null view. A panel placed
        // in a frame gives 1, and a button in that panel gives 2.
        if (comp instanceof BaseFrame || comp instanceof AppDialog) return 0;
        int depth = 0;
        Widget next = comp;
        do {
            depth++;
            View lay = next.getView();
            if (lay == null) return depth;
            next = lay.getNode();
        } while (!(next instanceof BaseFrame || next instanceof AppDialog));
        return depth;
    }

    public static Color colorForDepth(int level) {
        if (level == 0) return Color.WHITE;
        Color cached = levelColors.get(level);
        if (cached == null) {
            // Each level is the previous level's colour passed through darker(), which scales each
            // channel by 0.7. White's 255 becomes 178 at depth 1 and 124 at depth 2.
            cached = colorForDepth(level - 1).darker();
            levelColors.put(level, cached);
        }
        return cached;
    }

    public static void colorize(BaseFrame frame) {
        colorizeTree(frame, Color.WHITE);
    }

    private static void colorizeTree(BundleSource parent, Color color) {
        colorizeComponent((Widget) parent, color);
        Color darker = color.darker();
        for (Widget child : parent.getChildren()) {
            // Containers recurse with the darker colour, while leaf widgets just take it, so all
            // children of one parent share a shade.
            if (child instanceof BundleSource) {
                colorizeTree((BundleSource) child, darker);
            } else {
                colorizeComponent(child, darker);
            }
        }
    }

    private static void colorizeComponent(Widget comp, Color color) {
        // Widgets that are not Swing components are left unchanged. setOpaque is needed for the
        // background colour to actually be painted.
        if (comp instanceof JComponent) {
            JComponent jcomp = (JComponent) comp;
            jcomp.setBackground(color);
            jcomp.setOpaque(true);
        }
    }
}
