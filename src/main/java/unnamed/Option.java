package unnamed;

import org.json.simple.JSONObject;

/**
 * Observers are notified with the option itself, typed by its value type V.
 */
public interface Option<V> extends CollectionObservable<Option<V>> {

    /**
     * Sets the value, returns whether it changed.
     */
    boolean setValue(@NotNull V item);

    boolean resetToDefault();

    boolean isDefault();

    /**
     * Returns true iff the given value is this option's value.
     */
    boolean hasValue(@NotNull V value);

    /**
     * Reads this option's value from the given tag, where the tag holds one under this option's key.
     */
    boolean readFrom(@NotNull JSONObject tag);

    /**
     * Binds the contents of this option to the given tag list.
     */
    void bindTo(@NotNull JSONObject list);

    @NotNull
    UniqueKey<String> getKey();

    @NotNull
    V getValue();

    @NotNull
    V getDefaultValue();
}
