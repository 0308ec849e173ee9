/*
 * Switches a placeholder field between its editing and resting looks as focus changes, and saves
 * the text on focus gain for Escape to restore; while focusSuspended is set, both events do
 * nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Clears the placeholder text when focused, refills an empty field with it when focus is lost
 */
class PlaceholderFocusListener implements FocusListener {

    final PlaceholderTextField textField;

    PlaceholderFocusListener(PlaceholderTextField textField) {
        this.textField = textField;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (!textField.focusSuspended) {
            // The text is saved before any clearing, so it may hold the placeholder itself.
            textField.savedText = textField.getText();
            // With clearOnFocus set, the field is emptied even when it holds user text.
            if (textField.clearOnFocus || textField.getText().equals(textField.placeholder)) {
                textField.setText("");
                textField.setForeground(UiTheme.getTooltipColor());
                textField.setFont(UiTheme.getFontSmall());
            }
            textField.setBackground(UiTheme.getSeparatorColor());
            textField.setBorder(UiTheme.getBorderFocus());
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (!textField.focusSuspended) {
            // Only an empty field gets the placeholder back; user text keeps its editing font and
            // colour.
            if (textField.getText().isEmpty()) {
                textField.setText(textField.placeholder);
                textField.setForeground(UiTheme.getDisabledColor());
                textField.setFont(UiTheme.getFontLarge());
            }
            textField.setBackground(UiTheme.getIconColor());
            textField.setBorder(UiTheme.getBorderDefault());
        }
    }
}
