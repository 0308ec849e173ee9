package unnamed;

/**
 * Ключи для {@link unnamed.GenreManager}
 */
public enum GenreManagerKey implements IdentifiedKey {
    /** Время последнего обновления */
    UPDATED("upt");

    /** Идентификатор тега */
    @NotNull
    private final String key;

    /**
     * Создание ключа с явным указанием идентификатора тега
     * @param UID идентификатор тега
     */
    GenreManagerKey(@NotNull String UID) {
        // The tag name is stored as given and returned by both getKey and getUID.
        key = UID;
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
