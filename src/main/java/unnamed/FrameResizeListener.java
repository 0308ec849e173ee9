package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Tracks the size of the main window when the user resizes it.
 */
class FrameResizeListener extends ComponentAdapter {

	final MainWindow window;
	final ResolutionTrack track;

	FrameResizeListener(final MainWindow window, final ResolutionTrack track) {
		this.window = window;
		this.track = track;
	}

	@Override
	public void componentResized(final ComponentEvent e) {
		if (window.isShown()) {
			track.trackResize();
		}
	}
}
