/*
 * Split pane UI whose only change is to create a FlatSplitPaneDivider; it keeps the pane it was
 * built for so the divider can read that pane's foreground color.
 */
package unnamed;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class FlatSplitPaneUI extends BasicSplitPaneUI {
    final JSplitPane splitPane;
    final DefaultComponentStyler styler;

    FlatSplitPaneUI(final DefaultComponentStyler styler, final JSplitPane pane) {
        this.styler = styler;
        this.splitPane = pane;
    }

    @Override
    @NotNull
    public BasicSplitPaneDivider createDefaultDivider() {
        return new FlatSplitPaneDivider(this, this);
    }
}
