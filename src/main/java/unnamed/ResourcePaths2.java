package unnamed;

import java.io.File;

/**
 * <p>
 * The location of the icons, languages and assets.
 * </p>
 */
public interface ResourcePaths2 {
    /**
     * <p>
     * Get the path to the built-in icons of the library.
     * </p>
     */
    @NotNull
    String getBuiltinIconsPath();

    /**
     * <p>
     * Gets the path to the icon assets of the application.
     * </p>
     */
    @NotNull
    String getIconsPath();

    /**
     * <p>
     * Gets the path to the language assets of the application.
     * </p>
     */
    @NotNull
    String getLangPath();

    /**
     * <p>
     * Get the name of the current application.
     * </p>
     */
    @NotNull
    String getAppName();

    /**
     * <p>
     * Get the directory containing the application files.
     * </p>
     */
    @NotNull
    File getDataDirectory();
}
