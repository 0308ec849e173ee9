package unnamed;

/**
 * Tag names for ListedThumbnailData. It shares purl and pid with ListedProjectKey.
 */
public enum ListedThumbnailKey implements IdentifiedKey {
    /** Адрес проекта */
    PROJECT_URL("purl"),

    /** Адрес изображения */
    IMAGE_URL("img"),

    /** Идентификатор проекта */
    PID("pid");

    /** Идентификатор тега */
    @NotNull
    private final String key;

    /**
     * Создание ключа с явным указанием идентификатора тега
     * @param UID идентификатор тега
     */
    ListedThumbnailKey(@NotNull String UID) {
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
