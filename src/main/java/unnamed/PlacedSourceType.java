/*
 * Where a placed structure came from, each kind with a fixed integer uid that BackupRecord writes
 * to backup tags and reads back.
 */
package unnamed;

public enum PlacedSourceType implements UniqueKey {

    SRC_PROJECT(0), SRC_COLLECTION(1), SRC_LOCAL_STR(2);

    private final int uid;

    PlacedSourceType(int uid) {
        this.uid = uid;
    }

    /**
     * Linear search over the constants; an unknown uid such as 3 throws IllegalArgumentException.
     */
    @NeverNull public static PlacedSourceType fromUid(int uid) {
        for (PlacedSourceType et : values())
            if (et.uid == uid)
                return et;
        throw new IllegalArgumentException("no EPlacedSourceTypes for UID \"" + uid + '"');
    }

    @NeverNull public Integer getUid() {
        return uid;
    }

    @NeverNull @Override public Object getUID() {
        return getUid();
    }
}
