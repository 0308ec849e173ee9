/*
 * Mouse listener that sets its radio button's pressed icon on each press.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for the radio buttons, to visually get pressed.
 */
class RadioPressListener extends MouseAdapter {

    final BoundRadioButton owner;

    RadioPressListener(BoundRadioButton owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent ignored) {
        // Selected buttons get the hover icon, unselected ones the pressed icon.
        if (owner.isSelected()) owner.setPressedIcon(UiTheme.getIconHover());
        else owner.setPressedIcon(UiTheme.getIconPressed());
    }
}
