package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Controller of the main window.
 */
public class MainWindowController implements ViewHandle {
	
	private MainWindow window;
	
	/**
	 * Constructs the main window.
	 */
	@Override
	public void initialize() {
		// built on the event thread, as the dialogs are: Swing's text layout shares state between all threads
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				// Re-enters on the event thread and waits, so window is set when this returns; any
				// failure becomes an IllegalStateException.
				SwingUtilities.invokeAndWait(this::initialize);
			} catch (InterruptedException | InvocationTargetException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		window    = new MainWindow();
	}
	
	/**
	 * Shows the main window or brings it to front.
	 */
	@Override
	public void show() {
		// Only show builds the window on demand; getPanel, getModel and isVisible need initialize
		// or show to have run first.
		if (window == null) {
			initialize(); // not built at the start (openWin "world" or "never")
		}
		window.showOrRaise();
	}
	
	@Override
	@NotNull
	public BaseFrame getPanel() {
		return window;
	}
	
	@Override
	@NotNull
	public CategoryPanel getModel() {
		return window.getContent();
	}
	
	/**
	 * Returns whether the main window has been shown.
	 */
	@Override
	public boolean isVisible() {
		return window.isShown();
	}
}
