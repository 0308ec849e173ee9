/*
 * Makes a label behave like a link: a press runs the action, entering underlines the font, and
 * leaving restores it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverMouseListener extends MouseAdapter {
    final Runnable action;
    final TextAreaField label;

    HoverMouseListener(Runnable r, TextAreaField label) {
        this.action = r;
        this.label = label;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        action.run();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        label.setFont(Widgets.hoverFont);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Restores the same tooltip font that createLinkLabel sets at creation.
        label.setFont(UiTheme.getFontTooltip());
    }
}
