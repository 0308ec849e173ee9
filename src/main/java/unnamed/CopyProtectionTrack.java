package unnamed;

/**
 * Sends tracking events related to copy protection of projects and structures.
 *
 */
public class CopyProtectionTrack extends TrackingEvent {

    /**
     * Creates a new copy protection event.
     *
     * @param projectUrl the project URL.
     * @param isLegal    if the user is entitled to add and use the project.
     * @param timeOne    the first time metric flag.
     * @param timeTwo    the second time metric flag.
     * @param timeThree  the third time metric flag.
     * @param hasBlocks  the blocks metric flag.
     */
    private CopyProtectionTrack(
            @NotNull String projectUrl,
            boolean isLegal,
            boolean timeOne,
            boolean timeTwo,
            boolean timeThree,
            boolean hasBlocks) {

        // The action records the entitlement as "isLegal" or "isIllegal"; the project URL is the
        // label.
        super(TrackType.TRACK_COPY_PROTECTION, "Copy Protection", isLegal ? "isLegal" : "isIllegal", projectUrl);

        // Boolean metrics are sent as "1" or "0", so each flag shows up as a count.
        setMetric(TrackMetric.TIME_ONE, timeOne);
        setMetric(TrackMetric.TIME_TWO, timeTwo);
        setMetric(TrackMetric.TIME_THREE, timeThree);
        setMetric(TrackMetric.BLOCKS, hasBlocks);

        // All data is set in the constructor, so the event is gathered before the static send
        // method sends it.
        markGathered();
    }

    /**
     * Sends a copy protection track.
     *
     * @param projectUrl the project URL.
     * @param isLegal    if the user is entitled to add and use the project.
     * @param timeOne    the first time metric flag.
     * @param timeTwo    the second time metric flag.
     * @param timeThree  the third time metric flag.
     * @param hasBlocks  the blocks metric flag.
     */
    public static void send(
            @NotNull String projectUrl,
            boolean isLegal,
            boolean timeOne,
            boolean timeTwo,
            boolean timeThree,
            boolean hasBlocks) {

        // The event is only created when copy protection tracking is enabled.
        if (Settings2.isFeatureEnabled(TrackType.TRACK_COPY_PROTECTION)) {
            new CopyProtectionTrack(projectUrl, isLegal, timeOne, timeTwo, timeThree, hasBlocks).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackCopyProtection{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
