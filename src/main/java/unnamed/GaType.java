package unnamed;

/**
 * Tells for what purpose a Google Analytics track is treated.
 */
public enum GaType implements IdentifiedKey {
    /**
     * Normal Google Analytics type.
     */
    TYPE_NORMAL("normalGAType"),
    /**
     * Google Analytics type for views.
     */
    TYPE_VIEW("viewGAType");

    /**
     * The UID of this type.
     */
    @NotNull
    private final String uidString;

    /**
     * Creates a new Google Analytics type.
     *
     * @param uid the UID of this type.
     */
    GaType(@NotNull String uid) {
        // This string is what getUID returns, so renaming it changes the key of the type.
        uidString = uid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EGAType{");
        sb.append("mUID='").append(uidString).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public String getUidString() {
        return uidString;
    }

    @Override
    @NotNull
    public Object getUID() {
        // View tracks use TYPE_VIEW; every other track keeps the default TYPE_NORMAL.
        return getUidString();
    }
}
