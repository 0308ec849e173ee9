/*
 * Base for tab pages. It holds a lazily made TimedTask helper, and reloadPage re-lays out this
 * page and the shared view handler, then stops the helper.
 */
package unnamed;

public abstract class BasePage<S> extends LayerContainer<S> implements TabPage {

	private TimedTask helper;

	@Override
	public void ensureHelper() {
		if (helper == null) {
			helper = new TimedTask(this);
		}
	}

	@Override
	public void refresh() {
		// Needs ensureHelper first, because helper starts null.
		helper.stop();
	}

	protected void reloadPage() {
		layoutChildren();
		StructureViewManager.getViewHandler().layoutChildren();
		StructureViewManager.getViewHandler().revalidate();
		refresh();
	}

	@Cw
	public ToolFeature getFeature() {
		return ToolFeature.BASIC_FEATURE;
	}
	@Override
	public TimedTask getHelper() {
		return helper;
	}
}
