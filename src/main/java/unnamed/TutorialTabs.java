/*
 * A tab bar whose vertical position is clamped by the view handler on every setBounds call, while
 * x, width and height pass through unchanged.
 */
package unnamed;

import java.awt.event.ActionListener;

class TutorialTabs extends TabBar {
    final TutorialPanel panel;

    TutorialTabs(TutorialPanel panel, View parent, ActionListener[] listeners, String[] keys) {
        super(parent, listeners, keys);
        this.panel = panel;
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, StructureViewManager.getViewHandler().clampToTop(0, y), w, h);
    }

}
