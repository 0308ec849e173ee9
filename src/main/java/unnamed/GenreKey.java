package unnamed;

/**
 * Ключи для {@link unnamed.GenreData}
 */
public enum GenreKey implements IdentifiedKey {
    /** Имя жанра */
    NAME("nme"),

    /** URI жанра */
    URI("uri"),

    /** Индекс жанра */
    INDEX("ind"),

    /** Списки проектов */
    LISTS("lists");

    /** Идентификатор тега */
    @NotNull
    private final String key;

    /**
     * Создание ключа с явным указанием идентификатора тега
     * @param UID идентификатор тега
     */
    GenreKey(@NotNull String UID) {
        // These strings are the JSON tag names; renaming one stops existing data from being read
        // under that key.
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
