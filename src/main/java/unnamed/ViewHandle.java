package unnamed;

/**
 * Schnittstelle für eine Ansicht, die angezeigt werden kann.
 */
public interface ViewHandle
extends Initializable
{
	/**
	 * getPanel and getModel are declared never to return null.
	 */
	void show();

	@NotNull
	BaseFrame getPanel();

	@NotNull
	CategoryPanel getModel();

	boolean isVisible();
}
