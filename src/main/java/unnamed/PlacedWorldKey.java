package unnamed;

/**
 * Ключи для {@link PlacedWorld}
 */
public enum PlacedWorldKey implements IdentifiedKey {
    /** Версия формата места хранения */
    VERSION("vers"),

    /** Сид мира */
    SEED("seed");

    @NotNull
    private final String key;

    /**
     * These strings are the tag names in placed.json; renaming one makes existing files
     * unreadable.
     */
    PlacedWorldKey(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public String getKey() {
        return key;
    }

    @Override
    @NotNull
    public Object getUID() {
        return getKey();
    }
}
