package unnamed;

public interface Option<V> extends CollectionObservable<Option<V>> {

    /**
     * Removes an item from this Option's set of items, returns if successful.
     */
    boolean removeItem(@NotNull V item);

    boolean isEditable();

    boolean isRequired();

    /**
     * Returns true iff the given value is in this option.
     */
    boolean containsItem(@NotNull V value);

    /**
     * Returns true iff this Option is allowed to hold the given tag.
     */
    boolean accepts(@NotNull Tag tag);

    /**
     * Binds the contents of this option to the given tag list.
     */
    void bindTo(@NotNull Tag list);

    @NotNull
    ErrorList<String> getErrors();

    @NotNull
    V getValue();

    @NotNull
    V getDefaultValue();
}
