package unnamed;

/**
 * Tracks that a view window has been visited.
 *
 */
public class ViewTrack extends PageViewTrack {

    /**
     * Creates a new view track.
     *
     * @param view the name of the view.
     * @param title the Google Analytics title.
     */
    private ViewTrack(@NotNull String view, @NotNull String title) {
        super(TrackType.TRACK_VIEW, view, title);
        // Set before marking gathered, so the logger receives the track with the view type.
        setGaType(GaType.TYPE_VIEW);
        markGathered();
    }

    /**
     * Creates a new view track.
     *
     * @param view the name of the view.
     */
    private ViewTrack(@NotNull String view) {
        // Without a title only the view name is set as the page.
        super(TrackType.TRACK_VIEW, view);
        setGaType(GaType.TYPE_VIEW);
        markGathered();
    }

    /**
     * Sends a new view track.
     *
     * @param view the name of the view.
     */
    public static void send(@NotNull String view) {
        // Created only when view tracking is enabled.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_VIEW)) {
            new ViewTrack(view).send();
        }
    }

    /**
     * Sends a new view track.
     *
     * @param view the name of the view.
     * @param name the Google Analytics name.
     */
    public static void send(@NotNull String view, @NotNull String name) {
        if (Settings2.isFeatureEnabled(TrackType.TRACK_VIEW)) {
            new ViewTrack(view, name).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackView{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
