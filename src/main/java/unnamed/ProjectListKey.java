package unnamed;

/**
 * Ключи для чтения данных {@link unnamed.ProjectListData}
 */
public enum ProjectListKey implements IdentifiedKey {
    /** Дата и время пследнего редактирования */
    UPDATED("upd"),

    /** Дата и время создания списка */
    CREATED("crt"),

    /** URI списка */
    URI("uri"),

    /** Имя списка */
    TITLE("tit"),

    /** Описание списка */
    DESCRIPTION("dsc"),

    /** Индекс списка */
    INDEX("ind"),

    /** Перечень изображений */
    THUMBNAILS("tmbs"),

    /** Перечень проектов */
    PROJECTS("strs");

    /** Идентификатор тега */
    @NotNull
    private final String key;

    /**
     * Создание ключа с явным указанием идентификатора тега
     * @param UID идентификатор тега
     */
    ProjectListKey(@NotNull String UID) {
        // These strings are the JSON tag names for a project list; renaming one stops existing
        // data from being read.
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
