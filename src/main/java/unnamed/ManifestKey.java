/*
 * Manifest entry names; each constant carries its key text, and getUID returns that text, so
 * MOD_ID is identified by "modID" rather than by its constant name.
 */
package unnamed;

enum ManifestKey implements IdentifiedKey {
    MINECRAFT_VERSION("minecraftVersion"),
    ISM_VERSION("ismVersion"),
    MOD_ID("modID");


    @NotNull
    private final String key;

    ManifestKey(@NotNull String key) {

        this.key = key;
    }


    @NotNull
    public String getKey() {

        return this.key;
    }

    @Override
    @NotNull
    public Object getUID() {
        return this.getKey();
    }
}
