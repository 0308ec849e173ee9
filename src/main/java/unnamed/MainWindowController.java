package unnamed;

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
		window    = new MainWindow();
	}
	
	/**
	 * Shows the main window or brings it to front.
	 */
	@Override
	public void show() {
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
