/*
 * Page listing placed structures with a filter box and a sort box. PlacedStructureList reads both
 * boxes when it fetches entries. The chosen indexes survive a rebuild because populate restores
 * them before attaching listeners.
 */
package unnamed;

import javax.swing.SwingUtilities;

/**
 * Page listing the structures that have been placed, with filter and sort options.
 */
public class PlacedStructuresPanel extends BasePage<Integer> {
	/**
	 * Package-visible so PlacedStructureList can read the selections.
	 */
	ComboBox filterBox;
	ComboBox sortBox;
	/**
	 * Selections kept across rebuilds, since each populate creates new boxes.
	 */
	private int filterIndex = 0;
	private int sortIndex = 0;

	@Override
	protected void populate(final Integer params) {
		final ContentPanel firstDetails = Widgets.createSectionHeader(
				this, Translations.translate("te.plcStrs"));
		final CardPageList pageList = new PlacedStructureList(this,
				ComponentAnchor.create(this, "||<>m<>,[[<105>p"),
				StructureViewManager.getViewHandler());
		pageList.buildToggles(
				ComponentAnchor.create(firstDetails, "]]p<30>,]]p<5>"));
		pageList.buildPager(
				ComponentAnchor.create(this, "||p,]]p<25>"));

		final ScrollChildPanel scrollPanel = new ScrollChildPanel(
				SpecialView.create(this, "[[<>m<>,[[<61>60", 1), 61,
				UiTheme.getTextColor());
		final ContentPanel fullMap = new ContentPanel(
				ComponentAnchor.create(scrollPanel, "||<30>M850<30>,||<>30<>"),
				UiTheme.getTextColor());

		final int firstColumn = SwingUtil.measureWidth(new String[]{Translations.translate("te.filter")})
				+ UiTheme.getDividerThickness();
		filterBox = new ComboBox(ComponentAnchor.create(fullMap,
				"[[<" + firstColumn + ">p,||<>s<>")).withKeys(new String[]{"filterAll", "curWrld"});
		new TextAreaField(ComponentAnchor
				.create("V[[<>p,||<>p<>", filterBox)).setKey("filter");

		final TextAreaField firstSlotHeader = new TextAreaField(ComponentAnchor.create(
				"H[]<30>p,||<>p<>", filterBox)).setKey("sort");
		sortBox = new ComboBox(ComponentAnchor.create("H[]p,||<>s<>", firstSlotHeader))
				.withKeys(new String[]{"dtPlc", "disStr"});

		Widgets.addFilterBar(this, 121, ComponentAnchor.create(
				"[]m<>,||<>30<>", sortBox), pageList);

		// The range's upper bound is 1 when the GUI service is enabled and 0 otherwise.
		final int i = ServiceLocator.getGuiService().isEnabled() ? 1 : 0;
		filterBox.setRendererRange(0, i);
		sortBox.setRendererRange(0, i);

		// Indexes are restored before the listeners exist, so restoring them does not trigger a
		// refresh.
		filterBox.setSelectedIndex(filterIndex);
		filterBox.addItemListener(l -> {
			filterIndex = filterBox.getSelectedIndex();
			// Filter 0 resets sort to 0, and sort 1 below forces filter 1, because distance
			// sorting reads the current world's store. Neither forced value asks for the other
			// again, so a change settles after one step.
			if (filterIndex == 0) {
				sortBox.setSelectedIndex(0);
			}
			// display any changes
			refresh(-1);
		});
		sortBox.setSelectedIndex(sortIndex);
		sortBox.addItemListener(l -> {
			sortIndex = sortBox.getSelectedIndex();
			// sorting by distance needs the current world
			if (sortIndex == 1) {
				filterBox.setSelectedIndex(1);
			}
			// display any changes
			refresh(-1);
		});

		// Loads the first page once all controls exist.
		pageList.refreshPage();
	}

	@Override
	public void onRefresh(Integer data) {
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Override
	@NotNull
	public String getPath() {
		return ViewMode.PRE_LIBRARY.toString() + ViewMode.LIST + "placed/";
	}

	@Override
	@NotNull
	public ViewId getViewType() {
		return ViewId.VIEW_PLACED;
	}

	@Override
	public int getViewIndex() {
		return 10;
	}

	@Override
	@NotNull
	public ToolFeature getFeature() {
		return ToolFeature.RECENTLY_PLACED;
	}
}
