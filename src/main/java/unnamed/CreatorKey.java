/*
 * Keys under which a creator's name and URL are stored in a tag; each key's string also serves as
 * its UID.
 */
package unnamed;

public enum CreatorKey implements IdentifiedKey {
    NAME("nme"),
    URL("url");

    @NotNull
    private final String key;

    CreatorKey(@NotNull String key) {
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
