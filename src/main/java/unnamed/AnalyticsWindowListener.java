package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the analytics dialog by its window button counts as confirming the selected preset.
 */
public class AnalyticsWindowListener extends WindowAdapter {
	@NotNull
	private final AnalyticsDialog dialog;

	public AnalyticsWindowListener(@NotNull AnalyticsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
