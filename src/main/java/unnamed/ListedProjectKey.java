package unnamed;

/**
 * Ключи для чтения данных {@link ListedProject}
 */
public enum ListedProjectKey implements IdentifiedKey {
    /** Адрес проекта */
    PROJECT_URL("purl"),

    /** Идентификатор проекта */
    PID("pid");

    /** Идентификатор тега */
    @NotNull
    private final String key;

    /**
     * Создание ключа с явным указанием идентификатора тега
     * @param UID идентификатор тега
     */
    ListedProjectKey(@NotNull String UID) {
        // Tag names for ListedProject; changing them stops stored entries from being read.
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
