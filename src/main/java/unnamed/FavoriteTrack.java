package unnamed;

/**
 * Generate tracks for favorite actions.
 *
 */
public class FavoriteTrack extends TrackingEvent {

    /**
     * Creates a new favorite event.
     *
     * @param url    the project URL.
     * @param source in which list the favorite was added.
     * @param add    if this project was added to the list.
     */
    private FavoriteTrack(@NotNull String url, int source, boolean add) {
        // The action tells adding from removing; the project URL is the label.
        super(TrackType.TRACK_FAVORITE, TrackCategory.CATEGORY_WORLD, (add) ? "Add Favorite" : "Remove Favorite", url);

        // The list the favorite belongs to is sent in the STR rank metric slot.
        setMetric(TrackMetric.STR_RANK, source);

        markGathered();
    }

    /**
     * Sends a favorite track.
     *
     * @param url    the project URL.
     * @param source in which list the favorite was added.
     * @param add    if this project was added to the list.
     */
    public static void send(@NotNull String url, int source, boolean add) {
        // Created only when favorite tracking is enabled.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_FAVORITE)) {
            new FavoriteTrack(url, source, add).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackFavorite{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
