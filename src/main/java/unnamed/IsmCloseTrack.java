package unnamed;

/**
 * Send tracking events related to closing IsumC.
 *
 */
public class IsmCloseTrack implements Sendable {

    /**
     * The close track.
     */
    @NotNull
    private final TrackingEvent ismStartTrack;
    /**
     * The reason for closing IsumC.
     *
     * @see IsmCloseReason
     */
    @NotNull
    final IsmCloseReason closeReason;

    /**
     * Creates a new track.
     *
     * @param reason the reason for closing IsumC.
     */
    private IsmCloseTrack(@NotNull IsmCloseReason reason) {
        // The reason is assigned before the event is built, because the event reads it back
        // through this owner.
        closeReason = reason;
        // Uses the start track type, so it follows the start switch; there is no action, and the
        // reason UID is the label.
        ismStartTrack = new IsmCloseEvent(this, TrackType.TRACK_START,
                "ISM Close",
                null,
                closeReason.getUidString());
        // Each close counts as one in the startup metric.
        ismStartTrack.setMetric(TrackMetric.START_ISM, 1);
        ismStartTrack.markGathered();
    }

    /**
     * Sends a new close track.
     *
     * @param reason the reason for closing IsumC.
     * @see IsmCloseReason
     */
    public static void send(@NotNull IsmCloseReason reason) {
        if (Settings2.isFeatureEnabled(TrackType.TRACK_START)) {
            new IsmCloseTrack(reason).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackStart{");
        sb.append("mISMStarted=").append(ismStartTrack);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void send() {
        ismStartTrack.send();
    }
}
