package unnamed;

/**
 * What a search shows: everything, structures, collections or creators (in the order of the search panel's tabs).
 */
public enum SearchScope
{
	SEARCH_ALL(0, "all"),
	SEARCH_STRS(1, "structures"),
	SEARCH_COLS(2, "collections"),
	SEARCH_CRES(3, "creators");

	private final int index;
	@NotNull
	private final String path;

	SearchScope(int index, @NotNull String path)
	{
		this.index = index;
		this.path = path;
	}

	/** the tab index; minus one it is the category of {@link Projects#getFlag(int)} */
	@NotNull
	public Integer getIndex()
	{
		return index;
	}

	@NotNull
	public String getPath()
	{
		return "search/" + path;
	}
}
