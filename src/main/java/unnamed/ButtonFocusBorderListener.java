/*
 * Shows a button's border only while the button holds keyboard focus: gaining focus turns border
 * painting on and losing focus turns it off; DefaultComponentStyler adds this listener to non-flat
 * buttons.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusBorderListener implements FocusListener {
    final JButton button;
    final DefaultComponentStyler styler;

    ButtonFocusBorderListener(final DefaultComponentStyler styler, final JButton button) {
        this.styler = styler;
        this.button = button;
    }

    @Override
    public void focusGained(final FocusEvent event) {
        button.setBorderPainted(true);
    }

    @Override
    public void focusLost(final FocusEvent event) {
        button.setBorderPainted(false);
    }
}
