/*
 * Keys for settings; getKey and getUID give the key text while toString keeps the constant name,
 * so SETTINGS_PRESET prints as "SETTINGS_PRESET" but is identified by "preset".
 */
package unnamed;

public enum SettingKey implements MeasuredKey {
    SETTINGS_STARTED("startState"),
    SETTINGS_LAST_ISM_VERSION("lastISMVersion"),
    SETTINGS_LAST_MC_VERSION("lastMCVersion"),

    SETTINGS_PRESET("preset"),
    SETTINGS_CONSENT_GIVEN("consent");


    @NotNull
    private final String key;

    SettingKey(@NotNull String key) {

        this.key = key;
    }

    @NotNull
    @Override
    public String toString() {

        return super.toString();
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
