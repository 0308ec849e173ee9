package unnamed;

/**
 * A listener that responds to a view being modified.
 * 
 *
 */
public class WidgetListener {

	/**
	 * No-op hooks; subclasses override only the events they need.
	 */
	public void onAttach(Widget widget) {}

	public void onDetach(Widget widget) {}

}
