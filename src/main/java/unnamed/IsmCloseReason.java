package unnamed;

/**
 * All reasons for closing IsumC.
 *
 */
public enum IsmCloseReason implements IdentifiedKey {
    /**
     * If IsumC closed automatically.
     */
    ISM_CLOSED_AUTOMATICALLY("ismClosedAutomatically"),
    /**
     * If the user closed IsumC manually.
     */
    ISM_CLOSED_MANUALLY("ismClosedManually"),
    /**
     * If IsumC stays open by itself.
     */
    ISM_KEPT_OPEN_AUTOMATICALLY("ismKeptOpenAutomatically"),
    /**
     * If IsumC stays open by the user.
     */
    ISM_KEPT_OPEN_MANUALLY("ismKeptOpenManually"),
    /**
     * If IsumC closes and Minecraft is kept.
     */
    CLOSE_ISM_KEEP_MC("closeISMKeepMC"),
    /**
     * If closing IsumC is aborted.
     */
    ABORT_CLOSING_ISM("abortClosingISM");

    /**
     * The uid string, primarily used for tracking.
     */
    @NotNull
    private final String uidString;

    /**
     * Creates a new reason.
     *
     * @param uid the uid string.
     */
    IsmCloseReason(@NotNull String uid) {
        // The UID string becomes the label of the close event, so changing it changes the tracked
        // value. ISM_KEPT_OPEN_AUTOMATICALLY, ISM_KEPT_OPEN_MANUALLY and ABORT_CLOSING_ISM also
        // turn on session control in IsmCloseEvent.
        uidString = uid;
    }

    @NotNull
    public String getUidString() {
        return uidString;
    }

    @Override
    @NotNull
    public Object getUID() {
        return getUidString();
    }
}
