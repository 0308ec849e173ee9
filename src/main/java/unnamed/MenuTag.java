package unnamed;

/**
 * Enthält alle <em>Tags</em>, die innerhalb des Menüs verwendet werden
 */
public enum MenuTag
implements Tag2
{
	/**
	 * getKey returns these strings, which are independent of the constant names.
	 */
	EXT_MENU_PLACED("menu_placed"),
	EXT_MENU_PROJECT("menu_proj"),
	EXT_MENU_CRE("menu_cre"),
	EXT_DETAIL_VIEW_PROJECT("detail_view_proj"),
	EXT_DETAIL_VIEW_CRE("detail_view_cre"),
	EXT_PLACE_STR("place_str");

	private final String key;

	MenuTag(@NotNull String key)
	{
		this.key = key;
	}

	@NotNull
	@Override
	public String getKey()
	{
		return key;
	}
}
