package unnamed;

/**
 * Tracks that a webpage has been visited.
 *
 */
public class PageViewTrack extends TrackingBase<PageViewRequest> {

    /**
     * Creates a new page view.
     *
     * @param type  the type of this track.
     * @param url   the page's URL.
     * @param title the Google Analytics title.
     */
    public PageViewTrack(@NotNull TrackType type, @NotNull String url, @NotNull String title) {
        // Not marked gathered here; subclasses and callers must call markGathered before send.
        super(new PageViewRequest(url, title), type);
    }

    /**
     * Creates a new page view.
     *
     * @param type the type of this track.
     * @param url  the page's URL.
     */
    public PageViewTrack(@NotNull TrackType type, @NotNull String url) {
        // Without a title only the page is set on the request.
        super(new PageViewRequest().setPage(url), type);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackPageView{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
