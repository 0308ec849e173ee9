/*
 * Common interface for UI widgets. Its default sizing helpers push the widget's desired width and
 * height into its View and revalidate only when the underlying view's size differs. Implementers
 * supply theming, language refresh, visibility, child creation and the geometry accessors.
 */
package unnamed;

public interface Widget {

	default void onResize() {}

	default
	void
	updateSize()
	{
		View layout = getView();
		// A widget without a view is skipped.
		if (layout == null) { return; }

		boolean revalidate = false;
		// Width is applied only to resizable views and height only to fixed ones, and a single
		// revalidate covers both when either differs.
		if (layout.isResizable()) {
			final int width = getDesiredWidth();
			layout.setWidth(width);
			revalidate = width != layout.getView().getWidth();
		}
		if (layout.isFixed()) {
			final int height = getDesiredHeight();
			layout.setHeight(height);

			revalidate |= height != layout.getView().getHeight();
		}
		if (revalidate) { layout.revalidate(); }
	}

	/**
	 * Width-only form of updateSize.
	 */
	default
	void
	updateWidth()
	{
		View layout = getView();
		if (layout == null) { return; }

		if (layout.isResizable()) {
			final int width = getDesiredWidth();
			layout.setWidth(width);
			if (width != layout.getView().getWidth()) {
				layout.revalidate();
			}
		}
	}

	/**
	 * Returns 0 unless overridden, so the sizing helpers would set a resizable view's width, or a
	 * fixed view's height, to zero.
	 */
	default int
	getDesiredWidth()
	{
		return 0;
	}

	/**
	 * Height-only form of updateSize.
	 */
	default
	void
	updateHeight()
	{
		View layout = getView();
		if (layout == null) { return; }

		if (layout.isFixed()) {
			final int height = getDesiredHeight();
			layout.setHeight(height);
			if (height != layout.getView().getHeight()) {
				layout.revalidate();
			}
		}
	}

	default
	int
	getDesiredHeight()
	{
		return 0;
	}

	void refreshTheme();

	void refreshLanguage();

	void show();

	void hide();

	void setName(String name);

	void setBounds(int x, int y, int width, int height);

	@NotNull Widget addPanel(@NotNull String name);

	@NotNull Widget addLabel(String text);

	@NotNull Widget addButton(String text);

	// ========================================================================
	// === Accessors
	// ========================================================================

	@Nullable View getView();

	@Nullable String getName();

	@Nullable String getTitle();

	int getX();

	int getY();

	int getWidth();

	int getHeight();

}
