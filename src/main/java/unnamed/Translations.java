/*
 * Static holder of one active Translator that every translate method delegates to; until
 * setTranslator or loadBundle runs, those calls throw NullPointerException.
 */
package unnamed;

public class Translations {

    private static Translator translator;

    public static Translator getTranslator() {
        return translator;
    }

    public static void setTranslator(@NotNull Translator translator) {
        // Replaces any translator set earlier, including one from loadBundle.
        Translations.translator = translator;
    }

    //api

    /**
     * Loads the translator with the bundle at resource <code>prefix + name + ".properties"</code>,
     * resolved relative to this class. This bundle gets set as the active translator.
     */
    public static void loadBundle(@NotNull String prefix, @NotNull String name) {
        // The bundle becomes the sole translator with no fallback; if loading fails, loadFromUrl
        // logs the failure and returns an empty Optional, and get() then throws
        // NoSuchElementException.
        Translations.translator = new BundleTranslator(
                BundleTranslator.loadFromUrl(Translations.class.getResource(prefix + name + ".properties")).get()
        );
    }

    @NotNull
    public static String translate(@NotNull String key) {
        return translator.translate(key);
    }

    @NotNull
    public static String[] translateAll(@NotNull String... stringKeys) {
        return translator.translateAll(stringKeys);
    }

    @NotNull
    public static String translateFormat(@NotNull String key, @NotNull Object... args) {
        return translator.translateFormat(key, args);
    }

    @NotNull
    public static String[] translateAllWithPrefix(@NotNull String prefix, @NotNull String... stringKeys) {
        return translator.translateAllWithPrefix(prefix, stringKeys);
    }
}
