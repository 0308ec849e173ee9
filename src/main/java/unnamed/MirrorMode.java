/*
 * Eight mirror choices, one for each combination of axes. Each has a short key that also serves as
 * its UID, and StructureTransformFactory maps every constant to a transform factory.
 */
package unnamed;

public enum MirrorMode implements IdentifiedKey {
    NO_MIRROR("mirNone"),
    MIRROR_X("mirX"),
    MIRROR_Y("mirY"),
    MIRROR_Z("mirZ"),
    MIRROR_X_Y("mirXY"),
    MIRROR_X_Z("mirXZ"),
    MIRROR_Y_Z("mirYZ"),
    MIRROR_X_Y_Z("mirXYZ");

    @NotNull
    private final String key;

    MirrorMode(@NotNull String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Prints, for example, "EMirror{mUID='mirX'}".
        final StringBuilder sb = new StringBuilder("EMirror{");
        sb.append("mUID='").append(key).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public Object getUID() {
        return getKey();
    }
}
