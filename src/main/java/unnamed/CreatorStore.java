/*
 * Contract for an indexed list of creators that must be initialized before use. It can add,
 * replace or remove entries, supply names for menus, and register Runnable listeners.
 */
package unnamed;

public interface CreatorStore extends Initializable {
    void addCreator(@NotNull CreatorEntry entry);

    void updateCreator(int index, @NotNull String name, @NotNull String url);

    void removeCreator(int index);

    @NotNull
    String[] getChoices();

    @NotNull
    String[] getCreatorNames();

    void clearListeners();

    @NotNull CreatorEntry getCreator(int index);

    int size();

    boolean hasCreator(@NotNull String creatorName);

    void addListener(@NotNull Runnable listener);

    void removeListener(@NotNull Runnable listener);
}
