/*
 * Placement kind, stored in backup tags as its fixed uid, 0 or 1.
 */
package unnamed;

public enum PlacedType implements UniqueKey {
    PLACED(0), REPOSED(1);

    private final int uid;

    PlacedType(int uid) {
        this.uid = uid;
    }

    /**
     * Returns the matching constant or throws IllegalArgumentException; it never returns null.
     */
    public static PlacedType fromUid(int uid) {
        for (PlacedType et : values())
            if (et.uid == uid)
                return et;
        throw new IllegalArgumentException("no EPlacedType for code \"" + uid + '"');
    }

    @NeverNull public Integer getUid() {
        return uid;
    }

    @NeverNull @Override public Object getUID() {
        return getUid();
    }
}
