/*
 * Lists the tags for the program's views, each holding a fixed short string key that getKey
 * returns.
 */
package unnamed;

/**
 * Enthält alle <em>Tags</em> der Ansichten
 */
public enum ViewTag
implements Tag2
{
	VIEW_ILLEGAL("v_illegal"),
	VIEW_UPDATE("v_update"),
	VIEW_TUTORIALS("v_tutorials"),
	VIEW_SCAN_STRUCTURE("v_scan"),
	VIEW_PLACE_STRUCTURE("v_place"),
	VIEW_REPOS_STRUCTURE("v_repos"),
	VIEW_REMOVE_STRUCTURE("v_rem"),
	VIEW_PLACE_SHAPE("v_shape"),
	/**
	 * Unlike the other keys, this one ends in "_footer".
	 */
	VIEW_BROWSE("v_brws_footer");

	@NotNull
	private final String key;

	ViewTag(@NotNull String key)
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
