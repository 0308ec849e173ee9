/*
 * Short JSON keys for backup records, returned by both getKey and getUID. BackupRecord's toTag and
 * its JSON constructor use the same constants, so changing a key string leaves values saved
 * earlier unread under the new key.
 */
package unnamed;

/**
 * enum that stores keys for backups.
 */
public enum BackupTag implements IdentifiedKey {
    PATH_BACK_UP("pth"),
    STRUCTURE_NAME("nme"),
    CORNER("pos"),
    DATE_PLACED("tim"),
    ROT("rot"),
    BLOCKS("blk"),
    DIM_X("dix"),
    DIM_Z("diz"),
    DIM("dim"),
    SOURCE("src"),
    TYPE("typ"),
    PID("pid"),
    PROJECT_URL("purl"),
    CREATOR("cid"),
    CREATOR_URL("curl"),
    STRUCTURE_FILE("fil"),
    VERSION("ver");

    private final String value;
    BackupTag(@NeverNull String value) {
        this.value = value;
    }

    public String getKey() {
        return value;
    }
    @Override public Object getUID() {
        return getKey();
    }
}
