package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Asks before the main window closes ISM, unless the user chose not to be asked again.
 */
class FrameWindowListener extends WindowAdapter {

	final MainWindow window;

	FrameWindowListener(final MainWindow window) {
		this.window = window;
	}

	@Override
	public void windowClosing(final WindowEvent e) {
		if (Settings2.warnCloseISM.getValue()) {
			IsmCloseTrack.send(IsmCloseReason.ISM_CLOSED_MANUALLY);
			window.dispose();
			if (ServiceLocator.getSelectionService() != null) { // cleared when Minecraft closed
				ServiceLocator.getSelectionService().stop();
			}
			System.exit(0);
		} else {
			new CloseIsmDialog().showDialog();
		}
	}
}
