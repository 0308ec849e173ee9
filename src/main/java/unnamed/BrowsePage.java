/*
 * Builds the browse start page: a search field with an icon and a button, plus an HTML pane whose
 * links run preset searches or a random pick. The button and Enter in the field both search all
 * scopes with the field's text, and both are blocked while the field shows only its placeholder. A
 * refresh re-lays out the page later on the Swing event thread.
 */
package unnamed;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

public class BrowsePage extends BasePage<Integer> {

	/**
	 * Assigned in initialize only after the field exists, so SearchField checks it for null before
	 * using it.
	 */
	TextButton searchButton;

	@Override
	public void initialize() {
		final ImageIcon icon = ImageUtils.loadSecondaryImageIcon("str_explorer");
		final ImageLabel image = new SearchIconPanel(this, ImageView.create(this, "||p,||p"), icon);
		final PlaceholderTextField field = new SearchField(this, ComponentAnchor.create("||" + (icon.getIconWidth() + 45) + ",[]30", image)).setKey("search");
		field.addListener(event -> {
			final boolean enabled = !field.getText().equals(field.getPlaceholder());
			searchButton.setEnabled(enabled);
		}, true);
		field.addKeyListener(new SearchEnterListener(this, field));
		this.searchButton = new TextButton(ComponentAnchor.create("[]p,||30", field)).withActionListener(event ->
				StructureViewManager.searchSession.startSearch(StructureViewManager.searchPanel, field.getText(), SearchScope.SEARCH_ALL)).setTextKey("search");
		this.searchButton.requestFocusDelayed();
		// Starts disabled, and the field listener enables it once the text differs from the
		// placeholder.
		this.searchButton.setEnabled(false);

		final HtmlPane html = new HtmlPane(ComponentAnchor.create("V||p,[]p", field)).setTextKey("browseAlt");

		html.addHyperlinkListener(event -> {
			if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				final String userData = event.getDescription();
				if (userData.equals("mguiAllStrs")) {
					field.setValue2("[all]");
					StructureViewManager.searchSession.startSearch(StructureViewManager.searchPanel, "[all]", SearchScope.SEARCH_ALL);
				} else if (userData.equals("mguiRdmStrs")) {
					field.setValue2("[random]");
					StructureViewManager.searchSession.startSearch(StructureViewManager.searchPanel, "[random]", SearchScope.SEARCH_ALL);
				} else if (userData.equals("mguiRdmSearch")) {
					// Falls back to the shared model's search field when this field is empty or
					// shows its placeholder. If that field also shows its placeholder, the text
					// becomes an empty string.
					String searchText = field.getText();
					if (searchText.isEmpty() || searchText.equals(field.getPlaceholder())) {
						final PlaceholderTextField emptyTextField = ServiceLocator.getViewStateManager().getModel().getSearchField();
						searchText = emptyTextField.getText();
						if (searchText.equals(emptyTextField.getPlaceholder())) {
							searchText = "";
						}
					}
					final SearchSession sess = StructureViewManager.searchSession;
					// Passes the session's size, popularity and duration ranges along with the
					// text.
					SearchEngine.pickRandomIds(searchText, sess.sizeRange, sess.popularityRange, sess.durationRange);
				}
			}
		});

		setDimensions(750, 200);
	}

	@Override
	protected void populate(final Integer extra) {

	}

	@Override
	public void onRefresh(Integer pObject) {
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Override
	@Cw
	public String getPath() {
		return ViewMode.PRE_BROWSE + "start-page/";
	}

	@Cw
	@Override
	public ViewId getViewType() {
		return ViewId.VIEW_BROWSE;
	}

	@Override
	public int getViewIndex() {
		return 0;
	}
}
