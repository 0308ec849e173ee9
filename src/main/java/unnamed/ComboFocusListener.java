/*
 * Opens the combo box's popup each time the combo gains focus; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ComboFocusListener implements FocusListener {
	final ComboBox combo;

	ComboFocusListener(ComboBox combo) {
		this.combo = combo;
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	@Override
	public void focusGained(FocusEvent e) {
		combo.showPopup();
	}
}
