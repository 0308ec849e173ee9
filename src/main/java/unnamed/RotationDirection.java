/*
 * Four rotation directions, each with a label that is its UID. StructureTransformFactory reads
 * ordinal parity, so the order of the constants decides which directions get a reordered area for
 * mirroring.
 */
package unnamed;

public enum RotationDirection implements IdentifiedKey {
    POS_X_POS_Z("posX-posZ"),
    POS_X_NEG_Z("posX-negZ"),
    NEG_X_POS_Z("negX-posZ"),
    NEG_X_NEG_Z("negX-negZ");

    @NotNull
    private final String label;

    RotationDirection(@NotNull String uid) {
        this.label = uid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EDirection{");
        sb.append("mUID='").append(label).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public String getLabel() {
        return label;
    }

    @NotNull
    @Override
    public Object getUID() {
        return getLabel();
    }
}
