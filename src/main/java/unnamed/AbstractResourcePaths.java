package unnamed;

import java.io.File;

/**
 * <p>
 * Computes the resource paths and the directory for storing application files.
 * </p>
 *
 * <p>
 * The application directory is:
 * <ol>
 * <li>Windows: %AppData%\AppName</li>
 * <li>Mac OSX: $Home/Library/Application Support/AppName</li>
 * <li>Others: $Home/AppName</li>
 * </ol>
 * </p>
 */
public abstract class AbstractResourcePaths implements ResourcePaths2 {
    @Override
    @NotNull
    public String getBuiltinIconsPath() {
        return "/assets/mgui/icons/";
    }

    @Override
    @NotNull
    public String getIconsPath() {
        // Paths begin and end with a slash so a file name can be appended directly; an app name of
        // "demo" gives "/assets/demo/icons/".
        return "/" + "assets/" + getAppName() + "/icons/";
    }

    @Override
    @NotNull
    public String getLangPath() {
        return "/" + "assets/" + getAppName() + "/lang/";
    }

    @Override
    @NotNull
    public File getDataDirectory() {
        final File baseDir;
        if (OperatingSystem.detect() == OperatingSystem.OS_WINDOWS) {
            baseDir = new File(System.getenv("AppData"));
        } else if (OperatingSystem.detect() == OperatingSystem.OS_MAC) {
            baseDir = new File(new File(System.getProperty("user.home")), "Library/Application Support/");
        } else {
            baseDir = new File(System.getProperty("user.home"));
        }

        // The app name is always appended last, so each platform base gets its own subfolder named
        // after getAppName.
        return new File(baseDir, getAppName());
    }
}
