package unnamed;

/**
 * Tracks start-ups of IsumC.
 *
 */
public class StartTrack implements Sendable {

    /**
     * The start track. Holds all start data.
     */
    @NotNull
    private final TrackingEvent ismStartTrack;
    /**
     * The version changed track.
     * Only for startups when the version really changed.
     */
    @Nullable
    private TrackingEvent versionChangedTrack;

    /**
     * Creates a new start track.
     *
     * @param dataTypeId the flag sent as results quantity metric.
     */
    private StartTrack(boolean dataTypeId) {
        // Start counter
        int started = Settings2.startedSetting.getValue();
        // The stored values are those of the previous run and are read before anything is updated.
        String preVersion = Settings2.lastIsmVersion.getValue();
        String preMcVersion = Settings2.lastMcVersion.getValue();

        // Version changed
        if (!preVersion.equals(ServiceLocator.getNetworkManager().getIsmVersion())
                || !preMcVersion.equals(ServiceLocator.getNetworkManager().getMcVersion())) {

            // Built only when the IsumC or Minecraft version differs from the stored one; the
            // label is the current IsumC version, and the previous versions go into custom
            // dimensions.
            versionChangedTrack = new TrackingEvent(TrackType.TRACK_START, "Version Changed", null, ServiceLocator.getNetworkManager().getIsmVersion());
            versionChangedTrack.setParam(CustomDimension.LAST_ISM_VERSION, preVersion);
            versionChangedTrack.setParam(CustomDimension.FREE_TEXT, preMcVersion);
            versionChangedTrack.markGathered();

            // Storing the current versions keeps the next start from reporting the same change
            // again. This happens on construction, before the track is sent.
            Settings2.lastIsmVersion.setValue(ServiceLocator.getNetworkManager().getIsmVersion());
            Settings2.lastMcVersion.setValue(ServiceLocator.getNetworkManager().getMcVersion());
        }

        // ISM started
        ismStartTrack = new TrackingEvent(TrackType.TRACK_START, "ISM Start", null, Integer.toString(started));
        ismStartTrack.setMetric(TrackMetric.START_ISM, 1);
        // The flag is sent as "1" or "0".
        ismStartTrack.setMetric(TrackMetric.RESULTS_QUANTITY, dataTypeId);
        ismStartTrack.markGathered();
        // The label holds the count before this start: a stored value of 4 gives the label "4" and
        // stores 5.
        Settings2.startedSetting.setValue(++started);
    }

    /**
     * Sends a new start track.
     *
     * @param dataTypeId the flag sent as results quantity metric.
     */
    public static void send(boolean dataTypeId) {
        if (Settings2.isFeatureEnabled(TrackType.TRACK_START)) {
            new StartTrack(dataTypeId).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackStart{");
        sb.append("mISMStarted=").append(ismStartTrack);
        sb.append(", mVersionChanged=").append(versionChangedTrack);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void send() {
        // The version change goes out before the start event.
        if (versionChangedTrack != null) {
            versionChangedTrack.send();
        }

        ismStartTrack.send();
    }
}
