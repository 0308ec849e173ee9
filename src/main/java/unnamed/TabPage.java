/*
 * Page that also reports its view id and tab index.
 */
package unnamed;

public interface TabPage extends Page {

	@Cw
	ViewId getViewType();

	int getViewIndex();
}
