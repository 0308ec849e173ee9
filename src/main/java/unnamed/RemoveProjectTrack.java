package unnamed;

/**
 * Sends tracking events related to removing projects.
 *
 */
public class RemoveProjectTrack extends TrackingEvent {

    /**
     * Creates a remove project track.
     *
     * @param projectUrl the project's URL.
     * @param source     the rank metric value.
     */
    private RemoveProjectTrack(@NotNull String projectUrl, int source) {
        // Shares the project track type with adding, so both are switched on and off together.
        super(TrackType.TRACK_PROJECT, TrackCategory.CATEGORY_WORLD, "Remove Project", projectUrl);

        // The source goes into the STR rank metric slot.
        setMetric(TrackMetric.STR_RANK, source);

        markGathered();
    }

    /**
     * Sends a remove project track.
     *
     * @param projectUrl the project's URL.
     * @param source     the rank metric value.
     */
    public static void send(@NotNull String projectUrl, int source) {
        // Created only when project tracking is enabled.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_PROJECT)) {
            new RemoveProjectTrack(projectUrl, source).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackRemoveProject{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
