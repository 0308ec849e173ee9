package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dismisses a timed dialog when it is closed, by its close button or by dispose.
 */
class DialogWindowListener extends WindowAdapter {
	final TimedDialog dialog;

	DialogWindowListener(TimedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.dismiss();
	}

	@Override
	public void windowClosed(WindowEvent e) {
		dialog.dismiss();
	}
}
