/*
 * Builds version and jar-file strings from three parts that an implementation supplies; for
 * example, mod version "3", MC version "7" and prefix "p" give "3 MC-7" and "p-3 MC-7.jar".
 */
package unnamed;

public interface ArtifactName {
    @NotNull
    String getMcVersion();

    @NotNull
    String getModVersion();

    @NotNull
    String getModPrefix();

    @NotNull
    default String getFullVersion() {
        return getModVersion() + " MC-" + getMcVersion();
    }

    @NotNull
    default String getJarFileName() {
        return getModPrefix() + '-' + getFullVersion() + ".jar";
    }
}
