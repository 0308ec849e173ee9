package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Refreshes the open world page when the user comes back to the main window, e.g. from Minecraft where the player moved.
 */
class FrameFocusListener implements WindowFocusListener {

	final MainWindow window;

	FrameFocusListener(final MainWindow window) {
		this.window = window;
	}

	@Override
	public void windowGainedFocus(final WindowEvent e) {
		if (window.isShown()) {
			StructureViewManager.refreshActiveViews();
		}
	}

	@Override
	public void windowLostFocus(final WindowEvent e) {
	}
}
