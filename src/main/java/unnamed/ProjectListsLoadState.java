package unnamed;

/**
 * Все возможные состояния списка.
 */
public enum ProjectListsLoadState implements State {
    /** Загрузка */
    LOADING("loading"),
    /** Ошибка загрузки */
    FAILED("failed"),
    /** Загрузка завершена и готова */
    LOADED("loaded"),
    /** Загрузка выполняется повторно и будет изменена */
    UPDATED("updated");

    /** Идентификатор состояния */
    @NotNull
    private final String mUID;

    /**
     * Создание нового состояния с новым идентификатором
     * @param UID уникальный идентификатор состояния
     */
    ProjectListsLoadState(@NotNull String UID) {
        // Each state carries a fixed string UID; getKey and getUID both return it.
        mUID = UID;
    }

    @Override
    public String toString() {
        // Describes the state by its UID only.
        final StringBuilder sb = new StringBuilder("EProjectListsViewState{");
        sb.append("mUID='").append(mUID).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public String getKey() {
        return mUID;
    }

    @Override
    @NotNull
    public Object getUID() {
        return getKey();
    }
}
