/*
 * Page contract: a lazily created timed helper, refresh, and a view path.
 */
package unnamed;

public interface Page {

	void ensureHelper();

	void refresh();

	TimedTask getHelper();

	@Cw
	String getPath();
}
