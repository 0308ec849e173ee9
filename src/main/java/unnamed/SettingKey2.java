/*
 * Keys under which each setting is stored; each key string also serves as the unique id.
 */
package unnamed;

public enum SettingKey2 implements IUniqueID {
	SETTING_COLOR_SCHEME("ColorScheme"),
	SETTING_LANG("lang"),
	SETTING_RES_QUANTITY("resQuantity"),
	SETTING_FLATTEN_AREA("flattenArea"),
	SETTING_FLATTEN_REPOS("flattenRepos"),
	SETTING_DROP_EXPLORER("dropExplorer"),
	SETTING_DROP_SURVIVAL("dropSurvival"),
	SETTING_MINECRAFT_CLOSED("mcClosed"),
	SETTING_OPEN_WIN("openWin"),
	SETTING_SHOW_TIPS("showTips"),
	SETTING_VIEW_RES("viewRes"),
	SETTING_VIEW_CRE("viewCre"),
	/**
	 * The stored key is shorter than the constant name.
	 */
	SETTING_VIEW_STRUCTURES("viewStrs"),
	SETTING_VIEW_LOCALS("viewLocals"),
	SETTING_VIEW_ADDED("viewAdded"),
	/**
	 * The key matches the CSettings field name viewStrList rather than this constant's name.
	 */
	SETTING_VIEW_PROJECT_LIST("viewStrList"),
	SETTING_SORT_BY_DATE("sortByDate"),
	SETTING_WARN_CLOSE_ISM("warnCloseISM");

	@NotNull
	private final String key;

	SettingKey2(@NotNull String key) { this.key = key; }

	@NotNull
	@Override
	public String toString() { return super.toString(); }

	@NotNull
	public String getKey() { return key; }

	@NotNull
	@Override
	public Object getUID() { return getKey(); }

}
