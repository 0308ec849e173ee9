/*
 * Contract for turning keys into text: singly, in batches, with a shared key prefix, or filled
 * with arguments.
 */
package unnamed;

public interface Translator {

    @NotNull String translate(@NotNull String key);

    @NotNull String[] translateAll(@NotNull String... keys);

    @NotNull String translateFormat(@NotNull String key, @NotNull Object... args);

    @NotNull String[] translateAllWithPrefix(@NotNull String prefix, @NotNull String... keys);

}
