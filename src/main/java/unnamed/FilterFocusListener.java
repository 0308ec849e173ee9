/*
 * Focus listener that switches a PlaceholderFilter's text field between its editing look and its
 * placeholder look. While the filter's flasher is active it hands off to the filter's
 * clearPlaceholder and showPlaceholder. Otherwise it does the same steps itself and also swaps the
 * border.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FilterFocusListener implements FocusListener {
	final PlaceholderFilter filter;

	FilterFocusListener(PlaceholderFilter owner) {
		filter = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (filter.placeholderState.isActive()) {
			filter.clearPlaceholder();
		} else {
			// The text is saved first; a field set to clear on focus, or showing exactly its
			// placeholder, is then emptied and restyled for typing.
			filter.textField.setSavedText(filter.textField.getText());
			if (filter.textField.isClearOnFocus() || filter.textField.getText().equals(filter.textField.getPlaceholder())) {
				filter.textField.setText("");
				filter.textField.setForeground(UiTheme.getTooltipColor());
				filter.textField.setFont(UiTheme.getFontSmall());
			}
			filter.textField.setBackground(UiTheme.getSeparatorColor());
			filter.textField.setBorder(UiTheme.getBorderFocus());
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (filter.placeholderState.isActive()) {
			filter.showPlaceholder();
		} else {
			// An empty field gets its placeholder text back, drawn in the disabled colour and the
			// large font.
			if (filter.textField.getText().isEmpty()) {
				filter.textField.setText(filter.textField.getPlaceholder());
				filter.textField.setForeground(UiTheme.getDisabledColor());
				filter.textField.setFont(UiTheme.getFontLarge());
			}
			filter.textField.setBackground(UiTheme.getIconColor());
			filter.textField.setBorder(UiTheme.getBorderDefault());
		}
	}
}
