/*
 * Shows the user's collections from the event manager's flag list. When that list is empty, it
 * shows a header, hint text and an icon that takes focus instead. When a collection is removed
 * while this page is active, the page is shown again so it rebuilds from the current list.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class CollectionsPage extends BasePage<Integer> {

	@Override
	public void initialize() {
		ServiceLocator.getEventManager().addListener(EventType.COLLECTION_REMOVED, event -> {
			// Ignored while another page is active.
			if (StructureViewManager.isActive((LayerContainer) StructureViewManager.collectionsPage)) {
				StructureViewManager.showView(StructureViewManager.collectionsPage);
			}
		});
	}

	@Override
	protected void populate(final Integer extra) {
		final BitMask set = ServiceLocator.getEventManager().getFlagList();
		if (set.size() == 0) {
			Widgets.createSectionHeader(this, Translations.translate("te.tiCols"));
			final LabeledField hintPre = new LabeledField(ComponentAnchor.create(this, "[[<30>m<30>,[[<76>p")).setKey("hintCols");
			final HtmlPane hint = new HtmlPane(ComponentAnchor.create("[[m<45>,[]p", hintPre)).setTextKey("hintCols");
			hint.setFont(UiTheme.getFontMenu());
			final ImageLabel icon = new ImageLabel(ImageView.create("[[p,[]p<45>", hintPre, hint), ImageUtils.loadSecondaryImageIcon("add_cols"));
			focusChild(icon, 500);
		} else {
			final PagedListPanel detailTable = Widgets.createResultsPanel(this, "tiCols", 300);
			Widgets.addFilterSection(this, detailTable);
			// No selection mask is passed here, unlike the creators page, which marks every entry.
			detailTable.setData(set, null);
		}
	}

	@Override
	public void onRefresh(Integer pObject) {
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Cw
	@Override
	public String getPath() {
		return ViewMode.PRE_LIBRARY + ViewMode.LIST.toString() + "collections/";
	}

	@Cw
	@Override
	public ViewId getViewType() {
		return ViewId.VIEW_COLLECTIONS;
	}

	@Override
	public int getViewIndex() {
		return 12;
	}

	@Cw
	@Override
	public ToolFeature getFeature()
	{
		return ToolFeature.COLLECTIONS;
	}
}
