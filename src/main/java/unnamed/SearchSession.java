package unnamed;

/**
 * Contains information about the on-going search session.
 */
public class SearchSession {

    /**
     * The data source selector.
     */
    public final ValueGroup sizeRange = new ValueGroup(0);

    /**
     * The historic popularity selector.
     */
    public final ValueGroup popularityRange = new ValueGroup(0);

    /**
     * The duration popularity selector.
     */
    public final ValueGroup durationRange = new ValueGroup(0);

    /**
     * The sort function selector.
     */
    public final ValueGroup ratingRange = new ValueGroup(0);

    /**
     * The sort direction option.
     */
    public final CheckBoxGroup sortResults = new CheckBoxGroup(true);

    /**
     * The search scope.
     */
    private SearchScope searchType;

    /**
     * The current results, as packed ids.
     */
    private BitMask results;

    /**
     * The current results' traits, as one per bit.
     */
    private BitMask flags;

    /**
     * The initial search query.
     */
    private String initialQuery;

    /**
     * The current search query.
     */
    private String currentQuery;

    /**
     * Starts the search with the first query.
     *
     * @param panel the search panel to display the results
     * @param query the first search query
     * @param type the search scope
     */
    public void startSearch(@NeverNull final SearchPanel panel, @NeverNull final String query, @NeverNull final SearchScope type) {
        // currentQuery must be set before applySearchType, which copies it into the search fields.
        initialQuery = query;
        currentQuery = query;

        applySearchType(panel, type);

        searchType = type;
        // A new search always uses source selector 2 (tags only in searchSource) and clears both
        // popularity filters. The sort selector and direction carry over.
        sizeRange.setValue(2);
        popularityRange.setValue(0);
        durationRange.setValue(0);

        // The time covers only running the query, not the display.
        final long start = System.currentTimeMillis();
        SearchEngine.runSearch(this, currentQuery, sizeRange, searchType, popularityRange, durationRange, ratingRange,
                sortResults);
        final long delta = System.currentTimeMillis() - start;

        showStats(panel, delta);

        // results.size() relies on runSearch having stored results through setResults.
        SearchTrack.send(query, searchType, true, sizeRange.getValue(), popularityRange.getValue(),
                durationRange.getValue(), ratingRange.getValue(), sortResults.isSelected(), results.size(), (int) delta);
    }

    /**
     * Performs a new search with the given query.
     *
     * @param panel the search panel to display the results
     * @param query the search query
     * @param type the search scope
     */
    public void searchFor(@NeverNull final SearchPanel panel, @NeverNull final String query, @NeverNull final SearchScope type) {
        currentQuery = query;
        searchType = type;

        applySearchType(panel, type);

        final long start = System.currentTimeMillis();
        SearchEngine.runSearch(this, currentQuery, sizeRange, searchType, popularityRange, durationRange, ratingRange,
                sortResults);
        final long delta = System.currentTimeMillis() - start;

        showStats(panel, delta);

        // The third argument is true only when the query repeats the one that started the session.
        SearchTrack.send(query, type, query.equals(initialQuery), sizeRange.getValue(), popularityRange.getValue(),
                durationRange.getValue(), ratingRange.getValue(), sortResults.isSelected(), results.size(), (int) delta);
    }

    /**
     * Sets relevant components on the panel.
     *
     * @param panel  the search panel
     * @param type the search scope
     */
    private void applySearchType(@NeverNull final SearchPanel panel, @NeverNull final SearchScope type) {
        StructureViewManager.showViewWith(panel, type.getIndex());

        panel.getSearchField().setPlaceholderText(currentQuery);

        // The panel is shown only when it has a creator selector.
        if (panel.getCreatorSelector() != null) {
            panel.setVisible(true);
        }

        final PlaceholderTextField searchField = ServiceLocator.getViewStateManager().getModel().getSearchField();

        searchField.setText(currentQuery);
        searchField.applyText();
    }

    /**
     * Sets relevant components on the panel.
     *
     * @param panel the search panel
     * @param time the result displaying time
     */
    private void showStats(@NeverNull final SearchPanel panel, final long time) {
        // Milliseconds are converted to seconds for display.
        panel.getCountLabel().setRawText(
                Translations.translateFormat("te.stats", Utils.formatNumber(results.size()), time / 1000D));

        final PagedListPanel results = panel.getResults();

        // Uses the field, not the local panel variable of the same name.
        results.setData(this.results, flags);
    }

    /**
     * Resets the search but keeps text content unchanged.
     */
    public void reset() {
        // The queries are left unchanged. With the sort option selected, non-default sorts run
        // descending.
        searchType = SearchScope.SEARCH_ALL;
        sizeRange.setValue(0);
        popularityRange.setValue(0);
        durationRange.setValue(0);
        ratingRange.setValue(0);
        sortResults.setSelected(true);
    }

    /**
     * Sets the search results and their type.
     *
     * @param results the result ids
     * @param flags   the result types as integers
     */
    void setResults(BitMask results, BitMask flags) {
        this.results = results;
        this.flags = flags;
    }

    /**
     * Gets the current search query.
     *
     * @return the search query
     */
    public String getCurrentQuery() {
        return currentQuery;
    }

    /**
     * Gets the current search type.
     *
     * @return the search type
     */
    public SearchScope getSearchType() {
        return searchType;
    }

    /**
     * Searches the projects with the given tag.
     *
     * @param panel the search panel to display the results
     * @param tag the tag
     */
    public void applyFilter(@NeverNull final SearchPanel panel, @NeverNull final String tag) {
        // The "[tag]" prefix routes runSearch to its tag-only branch.
        startSearch(panel, "[tag]" + tag, SearchScope.SEARCH_ALL);
    }

}
