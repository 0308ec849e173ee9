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
		helper.stop();
	}

	protected void reloadPage() {
		layoutChildren();
		Navigator.getViewHandler().layoutChildren();
		Navigator.getViewHandler().revalidate();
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

	// the names the pages and their lists call setDimensions and focusChild by
	public void setContentSize(int width, int height) { setDimensions(width, height); }
	public void setPageSize(int width, int height) { setDimensions(width, height); }
	public void setPanelSize(int width, int height) { setDimensions(width, height); }
	public void addContent(@NotNull Widget child, int width) { focusChild(child, width); }
	public void fitContent(@NotNull Widget child, int width) { focusChild(child, width); }
	public void fitToComponent(@NotNull Widget child, int width) { focusChild(child, width); }
}
