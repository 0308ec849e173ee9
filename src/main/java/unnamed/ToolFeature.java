/*
 * Feature switches that are on only while both a basic flag and a project flag are true; each
 * change of the combined state notifies the listeners in the map returned by getListenerMap with
 * FEATURE_ENABLED or FEATURE_DISABLED. Both flags start unset, as null, which counts as off.
 * resetAll turns off the project flag of the five resettable features, firing FEATURE_DISABLED for
 * any that were on.
 */
package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public enum ToolFeature implements EnumUpdateSource<FeatureEvent>, IdentifiedKey {
    BASIC_FEATURE("basicFeature", false),
    PROJECT_LISTS("projectLists", false),
    SCAN_STRUCTURES("scanStructures", true),
    PLACE_STRUCTURES("placeStructures", true),
    REPOSITION_STRUCTURES("repositionStructures", true),
    REMOVE_STRUCTURES("removeStructures", true),
    PLACE_SHAPES("placeShapes", true),
    RECENTLY_PLACED("recentlyPlaced", false),
    STRUCTURES("structures", false),
    COLLECTIONS("collections", false),
    CREATORS("creators", false),
    LOCAL_STRUCTURES("localStructures", false);


    @NotNull
    private final Map<FeatureEvent, Collection<UpdateListener>> listeners = new EnumMap<>(FeatureEvent.class);
    @NotNull
    private final String name;
    @Nullable
    private Boolean basicEnabled = null;
    @Nullable
    private Boolean projectEnabled = null;
    @Nullable
    private Boolean featureEnabled = null;
    private final boolean resettable;

    public static void resetAll() {

        for (ToolFeature feature : values()) {
            if (feature.resettable) {
                feature.setProjectEnabled(false);
            }
        }
    }

    ToolFeature(@NotNull String name, boolean resettable) {

        this.name = name;
        this.resettable = resettable;
    }

    public boolean isFeatureEnabled() {

        // featureEnabled stays null until the first transition, so null reads as off.
        return this.featureEnabled == null ? false : this.featureEnabled;
    }

    public void setBasicEnabled(@NotNull Boolean enabled) {

        updateEnabled(enabled, this.projectEnabled);
    }

    public void setProjectEnabled(@NotNull Boolean enabled) {

        updateEnabled(this.basicEnabled, enabled);
    }

    /**
     * Both flags are stored on every call, but listeners hear only transitions. Example: with
     * basic true and project null nothing fires; setProjectEnabled(true) then computes true
     * against a previous false and fires FEATURE_ENABLED; a second identical call fires nothing.
     */
    private void updateEnabled(@Nullable Boolean basic, @Nullable Boolean project) {

        boolean enabled = basic != null && project != null && basic && project;
        boolean wasEnabled = this.featureEnabled != null && this.featureEnabled;
        this.projectEnabled = project;
        this.basicEnabled = basic;
        if (enabled != wasEnabled) {
            this.featureEnabled = enabled;
            this.notifyListeners(enabled ? FeatureEvent.FEATURE_ENABLED : FeatureEvent.FEATURE_DISABLED);
        }
    }

    @NotNull
    public String getName() {

        return this.name;
    }

    @NotNull
    @Override
    public Map<FeatureEvent, Collection<UpdateListener>> getListenerMap() {

        return this.listeners;
    }

    @Override
    @NotNull
    public Object getUID() {
        return this.getName();
    }
}
