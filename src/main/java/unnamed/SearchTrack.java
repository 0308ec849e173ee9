package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks a structure search.
 *
 */
public class SearchTrack implements Sendable {

    /**
     * The name of all search sources that can be used.
     */
    public static final String[] sourceNames = new String[]{"project", "title", "tags", "url"};
    /**
     * The name of all block ranges that can be used.
     */
    public static final String[] blockRanges = new String[]{"all_blocks", "<1.000", "1.000-10.000", "10.000-100.000", "100.000-1.000.000", ">1.000.000"};
    /**
     * The name of all area ranges that can be used.
     */
    public static final String[] areaNames = new String[]{"all_areas", "tiny", "small", "medium", "large", "huge"};
    /**
     * The name of all sort fields that can be used.
     */
    public static final String[] sortNames = new String[]{"rank", "blocks", "area", "downloads", "views", "favorites", "diamonds", "comments", "updated", "posted"};
    /**
     * All tracking events for this search.
     */
    @NotNull
    private final List<Sendable> sendables = new LinkedList<>();

    /**
     * Creates a new search track.
     *
     * @param search               the search.
     * @param scope                the search scope.
     * @param isTagSearch          if this is a tag search.
     * @param sourceIndex          the index of the source.
     * @param blocksIndex          the index of the block range.
     * @param areaIndex            the index of the area range.
     * @param sortIndex            the index of the sort field.
     * @param descending           if the sort is in descending order.
     * @param resultsAmount        the amount of results.
     * @param searchTime           the search time.
     */
    private SearchTrack(
            @NotNull String search,
            @NotNull SearchScope scope,
            boolean isTagSearch,
            int sourceIndex,
            int blocksIndex,
            int areaIndex,
            int sortIndex,
            boolean descending,
            int resultsAmount,
            int searchTime) {

        // One search becomes up to six tracks: five events and a page view, sent in the order they
        // are added.
        final String category = "Search";
        TrackingEvent event = new TrackingEvent(
                TrackType.TRACK_SEARCH,
                category,
                "search type",
                (isTagSearch) ? "tag" : "direct search");
        // Each event is complete on creation and is marked gathered at once.
        event.markGathered();
        // The indexes pick labels from the public arrays; an index outside its array throws
        // ArrayIndexOutOfBoundsException here, before anything is sent.
        TrackingEvent srcEvent = new TrackingEvent(
                TrackType.TRACK_SEARCH,
                category,
                "source",
                sourceNames[sourceIndex]);
        srcEvent.markGathered();
        TrackingEvent blockRangeEvent = new TrackingEvent(
                TrackType.TRACK_SEARCH,
                category,
                "blocks",
                blockRanges[blocksIndex]);
        blockRangeEvent.markGathered();
        TrackingEvent areaRangeEvent = new TrackingEvent(
                TrackType.TRACK_SEARCH,
                category,
                "area",
                areaNames[areaIndex]);
        areaRangeEvent.markGathered();

        sendables.add(event);
        sendables.add(srcEvent);
        sendables.add(blockRangeEvent);
        sendables.add(areaRangeEvent);

        TrackingEvent sortFieldEvent = new TrackingEvent(
                TrackType.TRACK_SEARCH,
                category,
                "sorting",
                sortNames[sortIndex]);
        // The sort direction goes into the free text dimension of the sorting event.
        sortFieldEvent.setParam(CustomDimension.FREE_TEXT, descending ? "descending" : "ascending");
        sortFieldEvent.markGathered();
        sendables.add(sortFieldEvent);

        try {
            // URLEncoder uses form encoding, so a search for "red house" in a scope with path "p"
            // gives "/p?q=red+house".
            String url = '/' + scope.getPath() + "?q=" + URLEncoder.encode(search, "UTF-8");
            PageViewTrack request = new PageViewTrack(TrackType.TRACK_SEARCH, url);
            // Result count and search time go into the results quantity and first time metric
            // slots.
            request.setMetric(TrackMetric.RESULTS_QUANTITY, resultsAmount);
            request.setMetric(TrackMetric.TIME_ONE, searchTime);
            request.markGathered();
            sendables.add(request);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform; if encoding did fail, only the page view
            // is dropped and the five events are still sent.
            ServiceLocator.getCacheManager().logException(e);
        }
    }

    /**
     * Sends a new search track.
     *
     * @param search               the search.
     * @param scope                the search scope.
     * @param isTagSearch          if this is a tag search.
     * @param sourceIndex          the index of the source.
     * @param blocksIndex          the index of the block range.
     * @param areaIndex            the index of the area range.
     * @param sortIndex            the index of the sort field.
     * @param descending           if the sort is in descending order.
     * @param resultsAmount        the amount of results.
     * @param searchTime           the search time.
     */
    public static void send(
            @NotNull String search,
            @NotNull SearchScope scope,
            boolean isTagSearch,
            int sourceIndex,
            int blocksIndex,
            int areaIndex,
            int sortIndex,
            boolean descending,
            int resultsAmount,
            int searchTime) {

        // Nothing is built when search tracking is off.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_SEARCH)) {
            new SearchTrack(search, scope, isTagSearch, sourceIndex, blocksIndex, areaIndex, sortIndex, descending, resultsAmount, searchTime).send();
        }
    }

    @Override
    public void send() {
        // The LinkedList keeps insertion order, so the tracks go out in the order they were added.
        sendables.forEach(Sendable::send);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackSearch{");
        sb.append("mSendables=").append(sendables);
        sb.append('}');
        return sb.toString();
    }
}
