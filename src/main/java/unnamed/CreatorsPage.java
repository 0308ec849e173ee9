/*
 * Shows the creators from the event manager. When there are none, it shows a header, hint text and
 * a focused icon instead. On a creator-removed event while this page is active, the page is shown
 * again so the list is rebuilt.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class CreatorsPage extends BasePage<Integer> {

	@Override
	public void initialize() {
		ServiceLocator.getEventManager().addListener(EventType.CREATOR_REMOVED, event -> {
			// Ignored while another page is active.
			if (StructureViewManager.isActive((LayerContainer) StructureViewManager.creatorsPage)) {
				StructureViewManager.showView(StructureViewManager.creatorsPage);
			}
		});
	}

	@Override
	protected void populate(final Integer extra) {
		final BitMask set = ServiceLocator.getEventManager().getCreators();
		if (set.size() == 0) {
			Widgets.createSectionHeader(this, Translations.translate("te.tiCres"));
			final LabeledField hintPre = new LabeledField(ComponentAnchor.create(this, "[[<30>m<30>,[[<76>p")).setKey("hintCres");
			final HtmlPane hint = new HtmlPane(ComponentAnchor.create("[[m<45>,[]p", hintPre)).setTextKey("hintCres");
			hint.setFont(UiTheme.getFontMenu());
			final ImageLabel icon = new ImageLabel(ImageView.create("[[p,[]p<45>", hintPre, hint), ImageUtils.loadSecondaryImageIcon("add_cres"));
			focusChild(icon, 500);
		} else {
			final PagedListPanel list = Widgets.createResultsPanel(this, "tiCres", 300);
			// Builds a mask the size of the creator set with every entry marked, and setData
			// receives it as the selection.
			final BitMask selectedSet = new BitMask(set.size(), 1);
			// An empty set never reaches this branch, so the mask always has at least one entry.
			for(int i = 0; i < set.size(); i++) {
				selectedSet.set(i, 1);
			}
			Widgets.addFilterSection(this, list);
			list.setData(set, selectedSet);
		}
	}

	@Override
	public void onRefresh(Integer pObject) {
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Cw
	@Override
	public String getPath() {
		return ViewMode.PRE_LIBRARY + ViewMode.LIST.toString() + "creators/";
	}

	@Cw
	@Override
	public ViewId getViewType() {
		return ViewId.VIEW_CREATORS;
	}

	@Override
	public int getViewIndex() {
		return 13;
	}

	@Cw
	@Override
	public ToolFeature getFeature()
	{
		return ToolFeature.CREATORS;
	}
}
