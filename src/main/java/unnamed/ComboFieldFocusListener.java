/*
 * Ties a linked field's focus to its ComboBox while the field drives the selection. Gaining focus
 * opens the popup; losing focus closes it and replaces the typed text with the selected item's
 * full text.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ComboFieldFocusListener implements FocusListener {

	final PlaceholderTextField field;
	final ComboBox combo;

	ComboFieldFocusListener(ComboBox combo, PlaceholderTextField field) {
		this.combo = combo;
		this.field = field;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// 1: the field drives the selection
		if ((combo.flags & 1) != 0) {
			combo.hidePopup();
			Object item = combo.getSelectedItem();
			if (item != null) field.setText(item.toString());
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		if ((combo.flags & 1) != 0) {
			combo.showPopup();
		}
	}
}
