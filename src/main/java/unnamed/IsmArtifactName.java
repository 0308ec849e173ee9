/*
 * ArtifactName with a fixed "ism" prefix, the mod version as given, and the Minecraft version
 * taken from the MinecraftVersion that fromName resolves.
 */
package unnamed;

public class IsmArtifactName implements ArtifactName {
    @NotNull
    private final MinecraftVersion versionSource;
    @NotNull
    private final String modVersion;
    @NotNull
    private final String modPrefix;

    public IsmArtifactName(@NotNull String mcName, @NotNull String modName) {
        // Resolved once here, so what fromName makes of mcName decides what getMcVersion returns.
        this.versionSource = MinecraftVersion.fromName(mcName);
        this.modVersion = modName;
        this.modPrefix = "ism";
    }

    @NotNull
    @Override
    public String getMcVersion() {
        return versionSource.getName();
    }

    @NotNull
    @Override
    public String getModVersion() {
        return modVersion;
    }

    @NotNull
    @Override
    public String getModPrefix() {
        return modPrefix;
    }
}
