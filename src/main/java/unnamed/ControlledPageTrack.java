package unnamed;

import java.awt.event.ActionListener;

import javax.swing.event.HyperlinkEvent;

/**
 * Tracks that a controlled page link has been visited.
 */
public class ControlledPageTrack extends PageViewTrack {

    /**
     * Creates a new controlled page track.
     *
     * @param url    the page's URL.
     * @param title the Google Analytics title.
     */
    private ControlledPageTrack(@NotNull String url, @NotNull String title) {
        // The event is complete on creation, so it is marked gathered at once and can be sent
        // straight away.
        super(TrackType.TRACK_OPENED_LINKS, url, title);
        markGathered();
    }

    /**
     * Sends a new controlled page track.
     *
     * @param url   the page's URL.
     * @param title the Google Analytics title.
     */
    public static void send(@NotNull String url, @NotNull String title) {
        // Nothing is built when opened-link tracking is off.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_OPENED_LINKS)) {
            new ControlledPageTrack(url, title).send();
        }
    }

    /**
     * Adds an event listener for clicking a hyperlinks of an {@linkplain HtmlPane html pane} that opens a web link.
     *
     * @param pane    the html pane where the listener is added.
     * @param view the name of the Google Analytics view.
     */
    public static void addLinkListener(
            @NotNull HtmlPane pane,
            @NotNull String view) {

        pane.addHyperlinkListener(e -> {
            // Only clicks count; hovering raises ENTERED and EXITED events, which are ignored.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                String match = e.getDescription();

                // Only web links are tracked; relative links and other schemes are not sent. The
                // view name is passed on as the title.
                if (match.startsWith("https://") ||
                        match.startsWith("http://") ||
                        match.startsWith("www.")) {

                    send(match, view);
                }
            }
        });
    }

    /**
     * Creates a new action listener for a website.
     * It takes the link, adds the view tag, opens it and tracks it.
     *
     * @param baseUrl the link to the page without the view tag.
     * @param title   the Google Analytics title.
     * @param tag     the view tag of the website.
     * @return the new link listener.
     */
    @NotNull
    public static ActionListener createLinkListener(
            @NotNull String baseUrl,
            @NotNull String title,
            @NotNull ViewTag tag) {

        return e -> {
            // The URL is built on every click, so the opened address and the tracked one both
            // carry the view tag.
            String url = UrlBuilder.build(baseUrl, tag);
            SwingUtil.openUrl(url);
            send(url, title);
        };
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackControlledPage{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
