/*
 * Divider drawn as a solid block in the split pane's foreground color, which it reads through the
 * owning FlatSplitPaneUI.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class FlatSplitPaneDivider extends BasicSplitPaneDivider {
    final FlatSplitPaneUI splitUi;

    FlatSplitPaneDivider(final FlatSplitPaneUI splitUi, final BasicSplitPaneUI ui) {
        super(ui);
        this.splitUi = splitUi;
    }

    /**
     * Discards any border set on the divider, so none is ever drawn.
     */
    @Override
    public void setBorder(final Border border) {
    }

    @Override
    public void paint(@NotNull Graphics graphics) {
        super.paint(graphics);
        graphics.setColor(splitUi.splitPane.getForeground());
        graphics.fillRect(0, 0, getWidth(), getHeight());
    }
}
