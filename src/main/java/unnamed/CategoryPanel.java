/*
 * Builds a scrollable navigation panel inside a split pane: the constructor creates one
 * NavigationBuilder page, selects it and focuses the last tab, while selectTab keeps one NavButton
 * highlighted by tracking its index. setBounds keeps mainPane pinned to the panel's bottom edge,
 * and buildSearch adds a search field wired to a SearchKeyListener.
 */
package unnamed;

public class CategoryPanel extends ScrollContainer {

	private static int w = -1;

	StructureProgress mainPane;

	final @NotNull NavButton[] tabs = new NavButton[NavButton.actions.length];

	@NotNull LayerContainer firstPane;

	PlaceholderTextField searchField;

	private int selectedIndex = -1;

	CategoryPanel(final @NotNull SplitContainer splitPane) {
		super(ComponentAnchor.create(splitPane, "||<>m<>,||<>m<>"), true);

		this.firstPane = new NavigationBuilder(this);
		setPages(new LayerContainer[]{this.firstPane});

		selectPage(0);

		// Reads the last tab, so NavigationBuilder must have filled tabs by this point.
		currentPage().focusChild(tabs[tabs.length - 1], CategoryPanel.getButtonWidth());
		splitPane.resetToPreferredSizes();
		splitPane.setContinuousLayout(true);
		splitPane.setBorder(null);
	}

	/**
	 * Measured once and cached in the static w, where -1 means not yet measured: the wider of the
	 * widest translated "bu." label plus 44 and the widest of the two translated world and lib
	 * titles. Later calls return the cached value.
	 */
	static int getButtonWidth() {
		if (w == -1) {
			w = Math.max(SwingUtil.maxWidth(NavButton.font, Translations.translateAllWithPrefix("bu.", NavButton.labels)) + 44,
					SwingUtil.maxWidth(NavButton.font, Translations.translateAll(new String[]{"te.world", "te.lib"})));
		}
		return w;
	}

	@Override public void setBounds(final int x, final int y, final int width, final int height) {
		// mainPane must be set before the first layout pass. When the height fits within the
		// preferred height, mainPane is moved so its bottom sits at height; for example, height
		// 400 and mainPane height 60 give y 340.
		this.mainPane.setBottomY(height);
		if (height <= getPreferredSize().height) {
			final int y1 = height - this.mainPane.getHeight();
			this.mainPane.setBounds(this.mainPane.getX(), y1, this.mainPane.getWidth(), this.mainPane.getHeight());
		}
		super.setBounds(x, y, width, height);
	}

	void buildSearch(final @NotNull LayerContainer pane) {
		final ScrollChildPanel frame = new ScrollChildPanel(SpecialView.create(pane, "[[<>m<>,[[<>61<>", 1), UiTheme.getTextColor());

		this.searchField = new PlaceholderTextField(ComponentAnchor.create(frame, "[[m,[[30")).setKey("search");
		this.searchField.addKeyListener(new SearchKeyListener(this));

		new ContentPanel(ComponentAnchor.create(frame, "[[<>m<>,]]1<>"), UiTheme.getPanelAltColor());

	}

	public PlaceholderTextField getSearchField() {
		return this.searchField;
	}

	void selectTab(final @NotNull TabPage tabPage) {
		// Does nothing when this page is already selected; otherwise the previous tab, if any, is
		// switched off (there is none while selectedIndex is -1) and the new one is switched on.
		if (this.selectedIndex == tabPage.getViewIndex())
			return;

		if (this.selectedIndex != -1) {
			this.tabs[this.selectedIndex].setActive(false);
			this.tabs[this.selectedIndex].repaint();
		}
		this.selectedIndex = tabPage.getViewIndex();
		this.tabs[this.selectedIndex].setActive(true);
		this.tabs[this.selectedIndex].repaint();
	}
}
