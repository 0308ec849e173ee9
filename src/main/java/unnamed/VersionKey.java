/*
 * Single key under which a stored file's format version is written; its string also serves as the
 * UID.
 */
package unnamed;

public enum VersionKey implements IdentifiedKey {
    VERSION("vers");

    @NotNull
    private final String key;

    VersionKey(@NotNull String key) {
        this.key = key;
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
