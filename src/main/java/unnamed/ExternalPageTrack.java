package unnamed;

/**
 * Tracks that an external page link has been visited.
 *
 */
public class ExternalPageTrack extends PageViewTrack {

    /**
     * Creates a new external page track.
     *
     * @param url   the page's URL.
     * @param title the Google Analytics title.
     * @param tag   the view tag of that page.
     */
    private ExternalPageTrack(@NotNull String url, @NotNull String title, @NotNull MenuTag tag) {
        // The tracked page is the URL built from the given url and view tag, not the bare url.
        super(TrackType.TRACK_OPENED_LINKS, UrlBuilder.build("", url, tag), title);
        // Complete on creation, so it is gathered at once.
        markGathered();
    }

    /**
     * Sends a new external page track.
     *
     * @param url   the page's URL.
     * @param title the Google Analytics title.
     * @param tag   the view tag of that page.
     */
    public static void send(@NotNull String url, @NotNull String title, @NotNull MenuTag tag) {
        // Created only when opened-link tracking is enabled.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_OPENED_LINKS)) {
            new ExternalPageTrack(url, title, tag).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackExternalPage{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
