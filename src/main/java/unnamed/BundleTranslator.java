package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.Optional;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Looks keys up in one bundle. Missing keys go to the fallback, which may itself chain to another
 * translator.
 */
public class BundleTranslator implements Translator {

    @NotNull private final ResourceBundle bundle;
    @Nullable private Translator fallback;

    public BundleTranslator(@NotNull ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public BundleTranslator(@NotNull ResourceBundle bundle, @Nullable Translator fallback) {
        this.bundle = bundle;
        this.fallback = fallback;
    }

    /**
     * Checks if given text has the expected number of parameters, and only if it does not throws.
     *
     * @param key the key used to get the given text
     * @param text the translated text
     * @param parameterCount the expected number of parameters
     * @throws IllegalArgumentException if the number of parameters does not match
     */
    private static void checkParamCount(@NotNull String key, @NotNull String text, int parameterCount)
            throws IllegalArgumentException {
        // Every '%' counts as one parameter; e.g. "%0 of %1" counts 2, and a literal percent sign
        // counts too.
        int foundParameters = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '%') foundParameters++;
        }
        if (foundParameters != parameterCount) {
            throw new IllegalArgumentException("the text \"" + text + "\" for key \"" + key
                    + "\" contains " + foundParameters + " parameters but "+ parameterCount + " were expected");
        }
    }

    /**
     * Translates the given key to its corresponding string. When the key is missing, the fallback translator
     * is asked if one is set; otherwise the failure is logged and the key itself is returned.
     */
    @Override
    @NotNull
    public String translate(@NotNull String key) {
        try {
            // A missing key goes to the fallback. Without one, the key itself is returned, so the
            // result is never null.
            return bundle.getString(key);
        } catch (MissingResourceException ex) {
            if (fallback == null) {
                System.out.println("stacktrace");
                Utils.log("missing key");
                System.out.println("own:");
                Log.error("missing key \"" + key + "\" in " + bundle.getBaseBundleName());
                System.out.println("default:");
                Log.error(ex);
                return key;
            } else return fallback.translate(key);
        }
    }

    @Override
    @NotNull
    public String[] translateAll(@NotNull String... stringKeys) {
        // One result per key, in the same order. Keys missing everywhere come back unchanged.
        String[] values = new String[stringKeys.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = translate(stringKeys[i]);
        }
        return values;
    }

    @Override
    @NotNull
    public String[] translateAllWithPrefix(@NotNull String prefix, @NotNull String... stringKeys) {
        // The prefix is joined before lookup; e.g. prefix "la." and key "name" look up "la.name".
        String[] values = new String[stringKeys.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = translate(prefix + stringKeys[i]);
        }
        return values;
    }

    @Override
    @NotNull
    public String translateFormat(@NotNull String key, @NotNull Object... args)
            throws IllegalArgumentException {
        String template = translate(key);
        // The template must hold exactly args.length '%' signs, or this throws before any
        // replacement.
        checkParamCount(key, template, args.length);
        for (int i = 0; i < args.length; i++) {
            // "%0" takes the first argument, "%1" the second, and so on; e.g. "%0/%1" with 3 and 5
            // gives "3/5".
            template = template.replace("%" + i, args[i].toString());
        }
        return template;
    }

    /**
     * Loads a PropertyResourceBundle from the given url.
     * When the load fails, the failure is logged and an empty Optional is returned.
     */
    public static Optional<PropertyResourceBundle> loadFromUrl(@NotNull URL url) {
        try {
            // The reader decodes with the platform default charset.
            return Optional.of(new PropertyResourceBundle(new InputStreamReader(url.openStream())));
        } catch (IOException ex) {
            Log.error("failed to load PropertyResourceBundle from url \"" + url.getPath() + '"', ex);
            return Optional.empty();
        }
    }

    public static Optional<PropertyResourceBundle> loadFromStream(@NotNull InputStream in) {
        try {
            // On failure the error is logged and an empty Optional is returned.
            return Optional.of(new PropertyResourceBundle(in));
        } catch (IOException ex) {
            Log.error("failed to load PropertyResourceBundle from given stream \"" + in + '"', ex);
            return Optional.empty();
        }
    }
}
