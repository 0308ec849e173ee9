/*
 * Shows one creator: a header image, the description, a column of stat rows beside the creator
 * image, and a paged table of the creator's items. setCreator must run before populate or getPath,
 * since both read creator. CreatorImagePanel sets headerHeight when its icon arrives, and
 * CreatorInfoPanel and CreatorDetailTable read it to place themselves. A refresh re-lays out the
 * page on the Swing thread and sizes it to its preferred size.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class CreatorDetailPage extends BasePage<Integer> {

	private Creator	creator;
	/**
	 * Header height written by CreatorImagePanel: the icon height capped at 300, plus 61, plus the
	 * divider thickness.
	 */
	int								headerHeight;

	@Override
	protected void populate(final Integer extra) {
		final ImageLabel preview = new CreatorImagePanel(this, ImageView.create(this, "||<>m<>,[[<>p"), creator.getIcon(), ImageResizeMode.FIT_WIDTH).setHorizontalAlign(0);
		preview.setFont(UiTheme.getFontTooltip());
		preview.setForeground(UiTheme.getTextColor());
		final ScrollChildPanel scroll = new ScrollChildPanel(SpecialView.create("V||<>m<>,[]<>61", preview, 1), UiTheme.getBackgroundColor());

		new LabeledField(ComponentAnchor.create(scroll, "[[m,]]<>p<>")).setRawText(creator.getDescription());

		final ImageLabel image = new CreatorInfoPanel(this, ImageView.create(this, "[[<30>120,[[120"), creator.getIcon());
		// Caption column width is the widest translated stat caption in the menu font, at least
		// 120, plus a divider. For example, captions up to 100 pixels wide give 120 plus the
		// divider.
		final int maxWid = Math.max(120,
				SwingUtil.maxWidth(UiTheme.getFontMenu(),
						Translations.translateAllWithPrefix("te.", new String[]{"lvl", "subs", "tBlk", "tVws", "tDls", "tFav", "tDia", "tCom"}))
						) + UiTheme.getDividerThickness();

		Widgets.createCreatorButton(ComponentAnchor.create("V[[<" + (30 + maxWid) + ">p,[[<>p", image), creator, MenuTag.EXT_DETAIL_VIEW_CRE);
		// Each caption is anchored to the previous one, chaining the stat rows in this order.
		final TextAreaField lvlCaption = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<25>p", image)).setKey("lvl");
		final TextAreaField subsLbl = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<8>p", lvlCaption)).setKey("subs");
		final TextAreaField tVwsCaption = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<25>p", subsLbl)).setKey("tVws");
		final TextAreaField tDlsLbl = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<8>p", tVwsCaption)).setKey("tDls");
		final TextAreaField tFavLbl = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<8>p", tDlsLbl)).setKey("tFav");
		final TextAreaField tDiaLbl = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<8>p", tFavLbl)).setKey("tDia");
		final TextAreaField tComLbl = new TextAreaField(ComponentAnchor.create("[[<>" + maxWid + ",[]<8>p", tDiaLbl)).setKey("tCom");

		Widgets.addRtlHint(lvlCaption, creator.getLevel());
		Widgets.addRtlHint(subsLbl, creator.getSubscribers());
		Widgets.addRtlHint(tVwsCaption, creator.getTotalViews());
		Widgets.addRtlHint(tDlsLbl, creator.getTotalDownloads());
		Widgets.addRtlHint(tFavLbl, creator.getTotalFavorites());
		Widgets.addRtlHint(tDiaLbl, creator.getTotalDiamonds());
		Widgets.addRtlHint(tComLbl, creator.getTotalComments());

		final ScrollChildPanel tableMenu = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]45", tComLbl, 1), 61, UiTheme.getBackgroundColor());
		final TextAreaField strsLbl = new TextAreaField(ComponentAnchor.create(tableMenu, "[[<30>p,]]<>p<5>")).setKey("strs");
		strsLbl.setForeground(UiTheme.getTextColor());
		strsLbl.setFont(UiTheme.getFontTooltip());
		new ContentPanel(ComponentAnchor.create(tableMenu, "[[m,]]1<>"), UiTheme.getBorderColor());
		final PagedListPanel slvProjectsTable = new CreatorDetailTable(this, ComponentAnchor.create(this, "||<>m<>,[[p"), StructureViewManager.getViewHandler(), Settings2.viewCre, false);
		// Items start at index 0, and the table's toggles are placed in tableMenu.
		slvProjectsTable.setItems(creator.getItems(), 0);
		slvProjectsTable.buildToggles(ComponentAnchor.create(tableMenu, "]]p<30>,]]p<5>"));
	}

	public void setCreator(final Creator creator) {
		this.creator = creator;
	}

	@Override
	public void onRefresh(Integer pObject) {
		SwingUtilities.invokeLater(() -> {
			layoutChildren();
			StructureViewManager.getViewHandler().layoutChildren();
			// After layout, the shared creatorDetailPage is sized to its preferred size so the
			// scroll area matches the content.
			final Dimension minimumSize = StructureViewManager.creatorDetailPage.getPreferredSize();
			StructureViewManager.creatorDetailPage.setDimensions(minimumSize.width, minimumSize.height);
			refresh();
		});
	}

	@Cw
	@Override
	public String getPath() {
		return ViewMode.PRE_BROWSE + ViewMode.VIEW.toString() + "creator/" + creator.getId();
	}

	@Cw
	@Override
	public ViewId getViewType() {
		return ViewId.VIEW_DETAIL_CREATOR;
	}

	@Override
	public int getViewIndex() {
		return 0;
	}
}
