/*
 * Separator painted as a 2-pixel bar in the theme's focus color, centred vertically.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JSeparator;

public class MenuSeparator extends JSeparator {
    @Override
    protected void paintComponent(@NotNull final Graphics g) {
        g.setColor(UiTheme.getFocusColor());
        g.fillRect(0, getHeight() / 2 - 1, getWidth(), 2);
    }
}
