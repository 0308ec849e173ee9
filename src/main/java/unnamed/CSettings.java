/*
 * Declares the application's settings as static option objects, each pairing a key with a default
 * value and, for choice settings, the allowed values. The static block builds the choice, integer
 * and boolean settings when the class loads. initialize hands all of them, in a fixed order, to a
 * new SettingsFile bound to the given file. Until initialize runs, instance and getSettings()
 * yield null, so it must be called before any code reads settings through them.
 */
package unnamed;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CSettings {
	/**
	 * Set only by initialize; null before that.
	 */
	public static SettingsFile instance;
	@NotNull
	public static final StringSetting mainFrame = new StringSetting(() -> "MainFrame", "d");
	@NotNull
	public static final ChoiceSetting colorScheme;
	@NotNull
	public static final ChoiceSetting lang;
	@NotNull
	public static final ChoiceSetting openWin;
	@NotNull
	public static final ChoiceSetting dropExplorer;
	@NotNull
	public static final ChoiceSetting mcClosed;
	@NotNull
	public static final IntegerSetting resQuantity;
	@NotNull
	public static final BooleanSetting flattenArea;
	@NotNull
	public static final BooleanSetting flattenRepos;
	@NotNull
	public static final BooleanSetting dropSurvival;
	@NotNull
	public static final BooleanSetting showTips;
	@NotNull
	public static final BooleanSetting viewRes;
	@NotNull
	public static final BooleanSetting viewCre;
	@NotNull
	public static final BooleanSetting viewStructures;
	@NotNull
	public static final BooleanSetting viewLocals;
	@NotNull
	public static final BooleanSetting viewAdded;
	@NotNull
	public static final BooleanSetting viewStrList;
	@NotNull
	public static final BooleanSetting sortByDate;
	@NotNull
	public static final BooleanSetting warnCloseISM;

	/**
	 * Allowed values of mcClosed; ASK is also its default.
	 */
	@NotNull
	public static final String ASK = "ask";
	@NotNull
	public static final String KEEP_ISM_OPEN = "keepISMOpen";
	@NotNull
	public static final String CLOSE_ISM = "closeISM";

	static {
		final String[] colorSchemes = new String[]{"DarkVader", "Lightsaber"};
		// Each ChoiceSetting takes the key, then the default, then the allowed values; every
		// default here is one of its own choices.
		colorScheme = new ChoiceSetting(SettingKey2.SETTING_COLOR_SCHEME, "DarkVader", colorSchemes);
		final String[] langs = new String[]{"English", "German"};
		lang = new ChoiceSetting(SettingKey2.SETTING_LANG, "English", langs);
		final String[] openWins = new String[]{"start", "world", "never"};
		openWin = new ChoiceSetting(SettingKey2.SETTING_OPEN_WIN, "start", openWins);
		final String[] dropExplorers = new String[]{"anyGM", "creative", "noGM"};
		dropExplorer = new ChoiceSetting(SettingKey2.SETTING_DROP_EXPLORER, "anyGM", dropExplorers);
		// Here the choices are passed as varargs instead of a prepared array.
		mcClosed = new ChoiceSetting(SettingKey2.SETTING_MINECRAFT_CLOSED, ASK, ASK, KEEP_ISM_OPEN, CLOSE_ISM);

		resQuantity = new IntegerSetting(SettingKey2.SETTING_RES_QUANTITY, 50);
		flattenArea = new BooleanSetting(SettingKey2.SETTING_FLATTEN_AREA, true);
		flattenRepos = new BooleanSetting(SettingKey2.SETTING_FLATTEN_REPOS, true);
		dropSurvival = new BooleanSetting(SettingKey2.SETTING_DROP_SURVIVAL, true);
		showTips = new BooleanSetting(SettingKey2.SETTING_SHOW_TIPS, true);
		viewRes = new BooleanSetting(SettingKey2.SETTING_VIEW_RES, true);
		viewCre = new BooleanSetting(SettingKey2.SETTING_VIEW_CRE, true);
		viewStructures = new BooleanSetting(SettingKey2.SETTING_VIEW_STRUCTURES, true);
		viewLocals = new BooleanSetting(SettingKey2.SETTING_VIEW_LOCALS, true);
		viewAdded = new BooleanSetting(SettingKey2.SETTING_VIEW_ADDED, true);
		viewStrList = new BooleanSetting(SettingKey2.SETTING_VIEW_PROJECT_LIST, true);
		sortByDate = new BooleanSetting(SettingKey2.SETTING_SORT_BY_DATE, true);
		// The only boolean setting that defaults to false.
		warnCloseISM = new BooleanSetting(SettingKey2.SETTING_WARN_CLOSE_ISM, false);
	}

	CSettings() {
	}

	/**
	 * Replaces any earlier instance; a second call builds a fresh SettingsFile from the same
	 * static option objects.
	 */
	public static void initialize(@NotNull File file) { instance = new SettingsFile(file, defaultSettings()); }

	@NotNull
	private static List<Option> defaultSettings() {
		final LinkedList<Option> settings = new LinkedList<>();
		settings.add(mainFrame);
		settings.add(colorScheme);
		settings.add(lang);
		settings.add(openWin);
		settings.add(dropExplorer);
		settings.add(mcClosed);
		settings.add(resQuantity);
		settings.add(flattenArea);
		settings.add(flattenRepos);
		settings.add(dropSurvival);
		settings.add(showTips);
		settings.add(viewRes);
		settings.add(viewCre);
		settings.add(viewStructures);
		settings.add(viewLocals);
		settings.add(viewAdded);
		settings.add(viewStrList);
		settings.add(sortByDate);
		settings.add(warnCloseISM);
		return settings;
	}

	/**
	 * Returns null until initialize has run.
	 */
	public static SettingsFile getSettings() { return instance; }
}
