/*
 * Paged result list for the search panel, tied to the shared search session. Its row count comes
 * from ratingRange, it resizes its owner, and it passes the current query to each item of a new
 * page. Empty pages show an HTML pane on the owner whose links open the project lists or start
 * all, random or random-id searches. The pane is hidden again when items arrive.
 */
package unnamed;

import java.util.List;

import javax.swing.event.HyperlinkEvent;

class SearchResultsPanel extends PagedListPanel {
final SearchPanel owner;

SearchResultsPanel(SearchPanel owner, ComponentAnchor anchor, ScrollContainer scrollContainer, Option sortOption, boolean sticky){
	super(anchor, scrollContainer, sortOption, sticky);
this.owner = owner;}

@Override
public void setContentSize(int width, int height) {
		// The owner keeps its width and gets the list's content height plus a fixed 215.
		this.owner.setDimensions(this.owner.panelWidth, 215 + height);}

@Override
public int getRowCount() {
		return StructureViewManager.searchSession.ratingRange.getValue();}

@Override
public void setBounds(int x, int y, int width, int height) {
		if (this.owner.searchSetVisible) {
			// While the owner's search set is visible, 300 units of width are left for it beside
			// the list.
			width -= 300;}

		super.setBounds(x, y, width, height);}

@Override
protected void onItemsChanged(@NotNull List<PageItem> items){
		String query = StructureViewManager.searchSession.getCurrentQuery();
		// Items are only told about a search when a query is present.
		if (query != null) {
			for (PageItem item : items) {
				item.onSearch(StructureViewManager.searchSession.getCurrentQuery());
			}}}

@Override
protected void onNoItems() {
	// The pane and its link listener are created only once and then reused on later empty pages.
	if (this.owner.creatorSelector == null) {
		this.owner.creatorSelector =
				new HtmlPane(
						ComponentAnchor.create(this.owner, "||p,||p")
				);
		this.owner.creatorSelector
				.addHyperlinkListener(
						e -> {
							if ((e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)) {
								String ref = e.getDescription();
								if (ref.equals("mguiStrList")) {
									StructureViewManager
											.showView(
													StructureViewManager.projectListsPanel);}
								else if (ref.equals("mguiAllStrs")) {
									StructureViewManager.searchSession.searchFor(StructureViewManager.searchPanel,
											"[all]",
											SearchScope.SEARCH_ALL);}
								else if (ref.equals("mguiRdmStrs")) {
									String query =
											"[random]";
									StructureViewManager.searchSession.searchFor(StructureViewManager.searchPanel,
											query,
											SearchScope.SEARCH_ALL);}
								else
								if (ref.equals("mguiRdmSearch")) {
									SearchEngine
											.pickRandomIds("", StructureViewManager.searchSession.sizeRange, StructureViewManager.searchSession.popularityRange, StructureViewManager.searchSession.durationRange);	}}});}
	// The text is refreshed on every empty page from the key noSearchRes and the current query.
	this.owner.creatorSelector.setFormattedText("noSearchRes", StructureViewManager.searchSession.getCurrentQuery());
	this.owner.creatorSelector.setVisible(true);}

@Override
protected void onItems() {
	if (this.owner.creatorSelector != null) {
		this.owner.creatorSelector.setVisible(false);	}}}
