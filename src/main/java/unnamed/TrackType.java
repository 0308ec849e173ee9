package unnamed;

/**
 * Specifies which type a {@linkplain TrackingEvent Google Analytics track} has.
 *
 */
public enum TrackType implements UniqueKey {
    /**
     * ISM Start track.
     */
    TRACK_START("Start", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 8),
    /**
     * Favorite track.
     */
    TRACK_FAVORITE("Favorite", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 7),
    /**
     * Project track.
     */
    TRACK_PROJECT("Project", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 6),
    /**
     * Scan structure track.
     */
    TRACK_SCAN_STRUCTURE("ScanStr", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 0),
    /**
     * Place structure track.
     */
    TRACK_PLACE_STR("PlaceStr", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 1),
    /**
     * Reposition to structure track.
     */
    TRACK_REPOS_STR("ReposStr", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 2),
    /**
     * Remove structure track.
     */
    TRACK_REMOVE_STR("RemoveStr", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 3),
    /**
     * Create shape track.
     */
    TRACK_SHAPE("Shape", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 4),
    /**
     * Search track.
     */
    TRACK_SEARCH("Search", Preset.PRESET_NORMAL, TableType.TABLE_FEAT, 5),
    /**
     * Error track.
     */
    TRACK_ERROR("Error", Preset.PRESET_MINIMAL, TableType.TABLE_ERR, 0),
    /**
     * Exception track.
     */
    TRACK_EXCEPTION("Exception", Preset.PRESET_MINIMAL, TableType.TABLE_ERR, 1),
    /**
     * ISM Version track.
     */
    TRACK_ISM_VERSION("ISMVers", Preset.PRESET_MINIMAL, TableType.TABLE_GEN, 0),
    /**
     * MC Version track.
     */
    TRACK_MC_VERSION("MCVers", Preset.PRESET_MINIMAL, TableType.TABLE_GEN, 1),
    /**
     * OS track.
     */
    TRACK_OS("OS", Preset.PRESET_MINIMAL, TableType.TABLE_GEN, 2),
    /**
     * Java version track.
     */
    TRACK_JAVA_VERSION("JavaVers", Preset.PRESET_MINIMAL, TableType.TABLE_GEN, 3),
    /**
     * Default language track.
     */
    TRACK_LANG("Lang", Preset.PRESET_NORMAL, TableType.TABLE_GEN, 4),
    /**
     * ISM Resolution track.
     */
    TRACK_RESOLUTION("Resolution", Preset.PRESET_NORMAL, TableType.TABLE_GEN, 5),
    /**
     * Copy protection track.
     */
    TRACK_COPY_PROTECTION("CopyProtection", Preset.PRESET_MINIMAL, TableType.TABLE_FEAT, 9),
    /**
     * Opened links track.
     */
    TRACK_OPENED_LINKS("OpenedLinks", Preset.PRESET_NORMAL, TableType.TABLE_FURTHER, 0),
    /**
     * Visited view track.
     */
    TRACK_VIEW("DisplayedViews", Preset.PRESET_NORMAL, TableType.TABLE_FURTHER, 1);

    /**
     * The name of this type, prefixed with "track".
     */
    @NotNull
    private final String name;
    /**
     * The table type this item is shown in.
     */
    @NotNull
    private final TableType table;
    /**
     * The preset that tells whether this type of {@linkplain TrackingEvent Google Analytics track} is sent.
     *
     * @see Preset
     */
    @NotNull
    private final Preset preset;
    /**
     * The table index of the type.
     */
    private final int index;

    /**
     * Creates a new enum item.
     *
     * @param name   the name suffix of this measure.
     * @param preset the preset of this measure.
     * @param table  the table type of the measure.
     * @param index  the table index of the measure.
     */
    TrackType(@NotNull String name, @NotNull Preset preset, @NotNull TableType table, int index) {
        // Names get the prefix "track", e.g. TRACK_START becomes "trackStart"; this name is also
        // the UID and the toString result.
        this.name = "track" + name;
        this.preset = preset;
        this.table = table;
        // The index counts from zero within each table: features use 0 to 9, errors 0 to 1,
        // general 0 to 5 and further 0 to 1. Each index is unique and gapless within its table.
        this.index = index;
    }

    @Override
    public String toString() {
        // Returns the prefixed name, not the constant name.
        return name;
    }

    @NotNull
    public String getName() {
        return name;
    }

    /**
     * Gets the table type this item is shown in.
     *
     * @return the table item's type.
     * @see TableType
     */
    @NotNull
    public TableType getTable() {
        return table;
    }

    /**
     * Gets the preset that tells whether this type of {@linkplain TrackingEvent Google Analytics track} is sent.
     *
     * @return the preset.
     * @see Preset
     */
    @NotNull
    public Preset getPreset() {
        // Error, exception, version, OS, Java version and copy protection tracks use the minimal
        // preset; all others use the normal one.
        return preset;
    }

    public int getIndex() {
        return index;
    }

    @Override
    @NotNull
    public Object getUID() {
        // The UID is the prefixed name, so renaming a suffix changes the key of the type.
        return getName();
    }
}
