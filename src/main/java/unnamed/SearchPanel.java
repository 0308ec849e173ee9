/*
 * Builds the search page: a top bar with an icon, view tabs, a search field and button, a toggle
 * that shows or hides a filter side panel, and a paged results list. Filter combo boxes, sort
 * radio buttons and a results-per-page slider are bound to the shared search session. Each filter
 * change reruns the current query and relays the results. selectedView picks the highlighted tab
 * and the page path.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class SearchPanel extends BasePage<Integer> {
    /**
     * Parallel arrays, each indexed by view number: 0 all, 1 structures, 2 collections, 3
     * creators.
     */
    private static final String[] viewKeys = {"vAll", "vStrs", "vCol", "vCres" };
    private static final String[] viewPaths = {"all/", "structures/", "collections/", "creators/" };
    private PagedListPanel results;
    PlaceholderTextField searchField;
    private TextAreaField countLabel;
    private TabBar viewSelector;
    private ScrollChildPanel filterPanel;
    private ContentPanel topPanel;
    HtmlPane creatorSelector;
    /**
     * Computed in buildTopPanel as the total width the top bar needs.
     */
    int panelWidth;
    /**
     * Index into viewKeys and viewPaths; it starts at the "all" view.
     */
    private int selectedView = 0;
    /**
     * Drives the filter panel's visibility and the toggle's key; it starts hidden.
     */
    boolean searchSetVisible = false;

    @Override
    public void initialize() {
        // buildTopPanel must run first: it sets topPanel, which the search button and view buttons
        // anchor to.
        ContentPanel top = buildTopPanel();
        buildFilters();
        // This button always searches all scopes, whatever tab is selected.
        TextButton searchButton = new TextButton(ComponentAnchor.create(topPanel,
            "]]p<>,[[<>30")).withActionListener(e -> StructureViewManager.searchSession
            .searchFor(StructureViewManager.searchPanel, searchField.getText(), SearchScope.SEARCH_ALL)).setTextKey("search");

        // The button's lambda and the key listener read searchField when they fire, so creating it
        // after them is fine.
        searchField = new PlaceholderTextField(
            ComponentAnchor.create("][<>m,||<>30", searchButton)).setKey("search");
        searchField.addKeyListener(new SearchPanelKeyListener(this));
        buildViewButtons(topPanel);

        // results must exist before any filter change, because applyLiveUpdate calls
        // results.relayout().
        results = new SearchResultsPanel(this,
            ComponentAnchor.create(this, "||m,[[<130>p"), StructureViewManager.getViewHandler(), Settings2.viewRes, true);

        results.buildPager(ComponentAnchor.create(this, "||p,]]p<25>"));
        countLabel = new TextAreaField(ComponentAnchor.create(top, "[[<>p,||<>p<>"));
        results.buildToggles(ComponentAnchor.create(top, "]]p<>,||<>p<>"));
    }

    /**
     * Builds a scroll panel holding the top bar. It sets the topPanel field and returns a second
     * panel that anchors the count label and result toggles.
     */
    private ContentPanel buildTopPanel() {
        ScrollChildPanel n = new ScrollChildPanel(ComponentAnchor.create(this,
            "||<>m<>,[[<>86<>"), UiTheme.getTextColor());
        ImageIcon icon = ImageUtils.loadSecondaryImageIcon("str_explorer_small");
        FontMetrics metrics = FontScheme.getFontMetrics(FontScheme.createStyledFont(15, Font.BOLD));
        int[] widths = new int[viewKeys.length];
        // Worked width: icon 32 plus 4 dividers of 2 gives 40. A 100-pixel hide label adds 150,
        // giving 190. Four tab labels of 60 add 95 each, giving 570.
        panelWidth = icon.getIconWidth() + 4 * UiTheme.getDividerThickness();
        panelWidth += SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translate("to.searchSetHide")) + 50;
        for (int i = 0; i < widths.length; i++)
            panelWidth += (widths[i] = SwingUtil.maxWidth(metrics, Translations.translate("bu." + viewKeys[i])) + 35);

        int i = 30 + icon.getIconWidth();
        int j = 30 + UiTheme.getDividerThickness();
        // Never narrower than 850: the 570 from the example becomes 850.
        int maxWidth = Math.max(panelWidth, 850);
        // With icon 32 and divider 2 this gives "||<62>M850<32>,[[70<>".
        String coords = "||<" + i + ">M" + maxWidth + '<' + j + ">,[[70<>";
        topPanel = new ContentPanel(ComponentAnchor.create(n, coords), UiTheme.getTextColor());
        new ImageLabel(ImageView.create("][p,[[<>p<>", topPanel), icon);
        // The same insets, reused for the panel this method returns.
        coords = "||<" + i + ">M" + maxWidth + '<' + j + ">,[[<86>49<>";
        ToggleField searchSetToggle = new ScaledPanel(this, SpecialView.create(this,
            "]]p<25>,[[<51>34<>", 3), searchSetVisible).setKey("searchSet");
        // The toggle flips the filter panel, swaps its key between "searchSet" and
        // "searchSetHide", and relays the page.
        searchSetToggle.addActionListener(evt -> {
            searchSetVisible = searchSetToggle.isSelected();
            filterPanel.setVisible(searchSetVisible);
            searchSetToggle.setKey(searchSetVisible? "searchSetHide": "searchSet");
            layoutChildren();
        });
        return new ContentPanel(ComponentAnchor.create(this, coords), UiTheme.getTextColor());
    }

    private void buildViewButtons(ContentPanel row) {
        // One listener per tab; each searches only when the session's current type differs from
        // that tab.
        ActionListener[] views = new ActionListener[viewKeys.length];
        for (int i = 0; i < viewKeys.length; i++) {
            final int i1 = i;
            views[i] = event -> {
                if (StructureViewManager.searchSession.getSearchType().getIndex() != i1) {
                    // Reruns the current query with the SearchScope constant at the tab's ordinal,
                    // then shows the view for that tab.
                    StructureViewManager.searchSession.searchFor(StructureViewManager.searchPanel, StructureViewManager.searchSession.getCurrentQuery(), SearchScope.values()[i1]);
                    StructureViewManager.showViewWith(this, i1);
                }
            };
        }

        viewSelector = new TabBar(ComponentAnchor.create(row, "[[<>m<>,]]<>35<>"), views, viewKeys, false);
        // Thin divider line below the top bar.
        new ContentPanel(ComponentAnchor.create("V||<20>m<20>,[]<>1<>", topPanel), UiTheme.getPanelAltColor());
    }

    private void buildFilters() {
        String[] one = Translations.translateAllWithPrefix("c.", new String[]{"projs", "titles", "tagss", "urls"});
        String[] four = Translations.translateAllWithPrefix("c.", new String[]{"nr", "b1s", "b2s", "b3s", "b4s", "b5s"});
        String[] five = Translations.translateAllWithPrefix("c.", new String[]{"nr", "a1", "a2", "a3", "a4", "a5"});
        String[] three = Translations.translateAllWithPrefix("i.", new String[]{"rnk", "blk", "are", "dls", "vws", "fav", "dia", "com", "udt", "pst"});
        // Every filter combo box gets this width: the widest label across all four label sets, in
        // bold, plus 45.
        int maxWidth = SwingUtil.maxWidthAcross(UiTheme.getFontBold(), one, four, five, three) + 45;
        String coords = "V]]" + maxWidth + ",[]s";

        // Side panel that holds every filter control; it is hidden at the end of buildFilters.
        filterPanel = new ScrollChildPanel(ComponentAnchor.create(this,
            "]]<>M300<10>,[[<130>1000"), 130, UiTheme.getTextColor());

        SearchSession searchSession = StructureViewManager.searchSession;
        // Shared callback that reruns the current search whenever a bound control changes.
        Runnable appliedEvent = () -> applyLiveUpdate(searchSession);
        LabeledField cmdBtnFilter = new LabeledField(ComponentAnchor.create(filterPanel, "[[<>m<>,[[p")).setKey("filter");
        cmdBtnFilter.setFont(UiTheme.getFontMenu());
        ComboBox sourceFilter = new SourceFilterAction(this, ComponentAnchor.create(coords, cmdBtnFilter), searchSession).withItems(one);
        // The session range returns the box to keep; later anchors use that returned box.
        sourceFilter = searchSession.sizeRange.add(sourceFilter, appliedEvent);
        new TextAreaField(ComponentAnchor.create("[[p,||p", cmdBtnFilter, sourceFilter)).setKey("searchSrc");

        ComboBox blockFilter = new BlockCountFilterAction(this, ComponentAnchor.create(coords, sourceFilter), searchSession).withItems(four);
        // The block count box is bound to popularityRange, as the source box is bound to
        // sizeRange.
        blockFilter = searchSession.popularityRange.add(blockFilter, appliedEvent);
        new TextAreaField(ComponentAnchor.create("[[p,||p", cmdBtnFilter, blockFilter)).setKey("numBlk");

        ComboBox areaFilter = new AreaFilterAction(this, ComponentAnchor.create(coords, blockFilter), searchSession).withItems(five);
        // The area box is bound to durationRange, and the sort box below to ratingRange.
        areaFilter = searchSession.durationRange.add(areaFilter, appliedEvent);
        new TextAreaField(ComponentAnchor.create("[[p,||p", cmdBtnFilter, areaFilter)).setKey("area");

        LabeledField sortText = new LabeledField(ComponentAnchor.create("[[<>m<>,[]<27>p", cmdBtnFilter, areaFilter)).setKey("sort");
        sortText.setFont(UiTheme.getFontMenu());
        ComboBox sortOrder = new SortFilterAction(this, ComponentAnchor.create(coords, sortText), searchSession).withItems(three);
        sortOrder = searchSession.ratingRange.add(sortOrder, appliedEvent);
        new TextAreaField(ComponentAnchor.create("V[[p,||p", sortOrder)).setKey("srt");

        ButtonGroup rdoGrp = new ButtonGroup();
        BoundRadioButton descending = new SortDescAction(this, ComponentAnchor.create("[[<>p,[]p", sortOrder), rdoGrp, searchSession).setKey("descs");
        // Only the descending button is bound to sortResults; ascending shares its group, so
        // selecting it clears descending.
        searchSession.sortResults.add(descending, appliedEvent);
        BoundRadioButton ascending = new BoundRadioButton(ComponentAnchor.create("[[<>p,[]p<>", sortOrder, descending), rdoGrp).setKey("ascs");

        // The starting radio choice follows the session's stored sort direction.
        if (searchSession.sortResults.isSelected())
            descending.selectByDefault();
        else
            ascending.selectByDefault();

        LabeledField resultsLabel = new LabeledField(ComponentAnchor.create("[[<>m<>,[]<27>p", cmdBtnFilter, ascending));
        // The label text is set raw, without translation.
        resultsLabel.setRawText("Results per Page");
        resultsLabel.setFont(UiTheme.getFontMenu());
        int value = Settings2.resQuantity.getValue();
        // The slider runs from 25 to 250 and starts at the stored results-per-page value.
        SliderWidget slider = new SliderWidget(ComponentAnchor.create("V]]M200,[]40", resultsLabel), 25, 250, value);
        slider.withDefaultTicks();
        slider.setLabelValues(25, 50, 100, 150, 200, 250);
        // Moving the slider stores the value and reruns the search.
        slider.onChange(evt -> {
            Settings2.resQuantity.setValue(slider.getValue());
            applyLiveUpdate(searchSession);
        });

        // Changes made to the setting elsewhere move the slider back, so the two stay in step.
        Settings2.resQuantity.addListener(prop -> slider.setValue(prop.getValue()));
        new TextButton(ComponentAnchor.create("V]]p,[]<35>30<>", slider))
            .withActionListener(evt -> {
                // Resets the session filters and the page size, then reruns the search.
                searchSession.reset();
                Settings2.resQuantity.resetToDefault();
                applyLiveUpdate(searchSession);
            })
            .setTextKey("defSet");

        // Starts hidden, matching searchSetVisible being false.
        filterPanel.setVisible(false);

    }

    /**
     * Reruns the session's current query with its current search type, then relays the results.
     */
    private void applyLiveUpdate(SearchSession searchSession) {
        searchSession.searchFor(StructureViewManager.searchPanel, searchSession.getCurrentQuery(), StructureViewManager.searchSession.getSearchType());
        results.relayout();
    }

    @Override
    protected void populate(Integer index) {
        // An index of -1 keeps the previously selected view.
        if (index != -1)
            this.selectedView =  index;

        viewSelector.selectTab(this.selectedView);
    }

    @Override
    public void onRefresh(Integer index) {
        // The reload is deferred to the Swing event queue.
        SwingUtilities.invokeLater(this::reloadPage);
    }

    @Override
    @NotNull
    public String getPath() {
        // With selectedView 2 the path ends in "search/collections/".
        return ViewMode.PRE_BROWSE + "search/" + viewPaths[selectedView];
    }

    @Override
    @NotNull
    public ViewId getViewType() {
        return ViewId.VIEW_SEARCH_RES;
    }

    @Override
    public int getViewIndex() {
        return 0;
    }


    public PagedListPanel getResults() {
        return results;
    }

    public PlaceholderTextField getSearchField() {
        return searchField;
    }

    public TextAreaField getCountLabel() {
        return countLabel;
    }

    public HtmlPane getCreatorSelector() {
        return creatorSelector;
    }
}
