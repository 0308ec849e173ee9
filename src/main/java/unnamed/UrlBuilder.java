package unnamed;

/**
 * Tags the links to the project's website with where they were opened, and holds the state of the analytics settings:
 * the preset selector and the tables that show which track types are sent.
 */
public final class UrlBuilder {
	/**
	 * The preset selector shown last.
	 */
	public static ComboBox presetCombo;
	/**
	 * The number of rows of each table, indexed by {@link TableType#getTableId()}.
	 */
	public static final int[] keys = new int[TableType.values().length];
	/**
	 * The track type of each row of each table.
	 */
	public static final TrackType[][] settingKeys = new TrackType[keys.length][];
	/**
	 * The instance ids of the tables.
	 */
	public static final int[] values = new int[keys.length];
	private static TableWidget[] tables;

	static {
		for (final TrackType type : TrackType.values()) {
			keys[type.getTable().getTableId()]++;
		}
		for (int i = 0; i < keys.length; i++) {
			settingKeys[i] = new TrackType[keys[i]];
		}
		for (final TrackType type : TrackType.values()) {
			settingKeys[type.getTable().getTableId()][type.getIndex()] = type;
		}
	}

	private UrlBuilder() {}

	/**
	 * Links to a page of the project's website.
	 */
	@NotNull
	public static String build(@NotNull String page, @NotNull Tag2 tag) {
		return build(Constants.WEBSITE_URL, page, tag);
	}

	@NotNull
	public static String build(@NotNull String prefix, @NotNull String url, @NotNull Tag2 tag) {
		return prefix + url + (url.contains("?") ? '&' : '?') + "ref=" + tag.getKey();
	}

	/**
	 * Applies the stored preset to the track types; once the main window is there, asks for consent if it wasn't given yet.
	 */
	public static void init() {
		Settings2.setPreset(Settings2.presetSetting.getValue());
		final BaseFrame mainFrame = ServiceLocator.getViewStateManager().getPanel();
		if (mainFrame != null && !Settings2.consentGiven.getValue()) {
			new AnalyticsDialog(mainFrame, DialogSize.FOUR).showDialog();
		}
	}

	public static void setup(@NotNull TableWidget[] tables) {
		UrlBuilder.tables = tables;
	}

	public static void setup(@NotNull ComboBox presetSelector) {
		presetCombo = presetSelector;
	}

	public static TableWidget[] getTables() {
		return tables;
	}
}
