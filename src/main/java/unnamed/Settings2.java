package unnamed;

import java.io.File;
import java.util.EnumMap;

/**
 * Provides access to various settings that are stored in a file.
 */
public final class Settings2 extends CSettings {

    /**
     * The number of program starts.
     */
    @NeverNull
    public static final IntegerSetting startedSetting = new IntegerSetting(SettingKey.SETTINGS_STARTED, 1);

    /**
     * The last used version of ISM.
     */
    @NeverNull
    public static final StringSetting lastIsmVersion = new StringSetting(SettingKey.SETTINGS_LAST_ISM_VERSION,
            ServiceLocator.getNetworkManager().getIsmVersion());

    /**
     * The last used Minecraft version.
     */
    @NeverNull
    public static final StringSetting lastMcVersion = new StringSetting(SettingKey.SETTINGS_LAST_MC_VERSION,
            ServiceLocator.getNetworkManager().getMcVersion());

    /**
     * The feature preset in use.
     */
    @NeverNull
    public static final IntegerSetting presetSetting = new IntegerSetting(SettingKey.SETTINGS_PRESET,
            Preset.PRESET_NORMAL.getValue());

    /**
     * Whether the user has given consent.
     */
    @NeverNull
    public static final BooleanSetting consentGiven = new BooleanSetting(SettingKey.SETTINGS_CONSENT_GIVEN, false);

    /**
     * Map between feature types and whether they are enabled.
     */
    @NeverNull
    private static final EnumMap<TrackType, Option<Boolean>> featureToggles =
            new EnumMap<>(TrackType.class);

    /**
     * An object through which settings are accessed.
     */
    private static SettingsFile store;

    static {
        // Every track type starts enabled. The map is filled during class initialization, so get
        // never returns null for a valid type.
        for (final TrackType fature : TrackType.values()) {
            featureToggles.put(fature, new BooleanSetting(fature, true));
        }
    }

    /**
     * Creates the settings store for the given file.
     *
     * @param settingsPath the file to store the settings in
     */
    public static void open(@NeverNull final File settingsPath) {
        // Only the five settings listed are handed to the store. The two version defaults call
        // ServiceLocator when the class is first loaded, so the network manager must be available
        // by then.
        store = new SettingsFile(settingsPath, startedSetting, lastIsmVersion, lastMcVersion, presetSetting,
                consentGiven);
    }

    /**
     * Gets the settings store.
     *
     * @return the settings store
     */
    public static SettingsFile getStore() {
        return store;
    }

    /**
     * Sets preset.
     *
     * @param index the preset index
     */
    public static void setPreset(final int index) {
        presetSetting.setValue(index);

        for (final TrackType feature : TrackType.values()) {
            // A feature is enabled when its minimum preset is at or below the chosen index, and
            // disabled otherwise. For example, index 1 enables features with preset 0 or 1.
            setFeature(feature, isWithin(feature.getPreset().getValue(), index));
        }
    }

    /**
     * Checks whether the needed preset is a subset of the selected one.
     *
     * @param minimalLevel the minimal preset level for enabling some feature
     * @param actualLevel  the current preset level to select which features to enable
     * @return whether the presets match
     */
    public static boolean isWithin(final int minimalLevel, final int actualLevel) {
        // Higher preset levels include everything the lower ones enable.
        return minimalLevel <= actualLevel;
    }

    /**
     * Enables or disables a given track feature.
     *
     * @param type   the feature to enable
     * @param newValue the state to set on the feature
     */
    public static void setFeature(@NeverNull final TrackType type, final boolean newValue) {
        final Option<Boolean> option = featureToggles.get(type);

        // Unchanged values skip both the setting write and the table update.
        if (option.getValue() != newValue) {
            option.setValue(newValue);

            // The table column is updated only after the tables exist.
            if (UrlBuilder.getTables() != null) {
                UrlBuilder.getTables()[type.getTable().getTableId()].setValueAt(newValue, type.getIndex(), 3);
            }
        }
    }

    /**
     * Checks whether a track type is enabled.
     *
     * @param type the track type to check
     * @return whether it is enabled
     */
    public static boolean isFeatureEnabled(@NeverNull final TrackType type) {
        return featureToggles.get(type).getValue();
    }

}
