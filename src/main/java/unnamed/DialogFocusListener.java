package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Pauses the timer of a timed dialog while it is not focused.
 */
class DialogFocusListener implements WindowFocusListener {
	final TimedDialog dialog;

	DialogFocusListener(TimedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		dialog.updateTimer(false);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		dialog.updateTimer(true);
	}
}
