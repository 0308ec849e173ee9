/*
 * Gives a combo box a flat look, with a downward arrow button in theme colors and a FlatComboPopup
 * for the list. While the base UI's list box or popup is still null, this class skips painting the
 * current value and ignores popup visibility changes instead of passing them to the base class.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

class FlatComboBoxUI extends BasicComboBoxUI {
    final DefaultComponentStyler styler;

    FlatComboBoxUI(final DefaultComponentStyler styler) {
        this.styler = styler;
    }

    @Override
    protected JButton createArrowButton() {
        // The four colors are background, shadow, dark shadow and highlight, so the arrow sits on
        // the selection color with label-colored edges.
        return new BasicArrowButton(SwingConstants.SOUTH, UiTheme.getSelectionColor(), /* background */
                UiTheme.getLabelColor(), /* shadow */
                UiTheme.getLabelColor(), /* darkShadow */
                UiTheme.getLabelColor()); /* highlight */
    }

    @Override
    protected ComboPopup createPopup() {
        return new FlatComboPopup(this, comboBox);
    }

    @Override
    public void paintCurrentValue(final Graphics graphics, @NotNull final Rectangle rectangle, final boolean hasFocus) {
        if (listBox != null) {
            super.paintCurrentValue(graphics, rectangle, hasFocus);
        }
    }

    @Override
    public void setPopupVisible(final JComboBox box, final boolean visible) {
        if (popup != null) {
            super.setPopupVisible(box, visible);
        }
    }
}
