/*
 * Clicks the button from code when Enter is pressed while it has keyboard focus, so Enter acts
 * like a mouse click.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {

	final TextButton button;

	EnterKeyListener(TextButton button) {
		this.button = button;
	}

	@Override
	public void keyPressed(@NotNull KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) button.doClick();
	}

}
