package unnamed;

/**
 * Die enum für die Tags, die die Versionsnummer beinhalten
 */
public enum FavoriteVersionField
implements IdentifiedKey
{
	/**
	 * Written and checked by FavoriteManager's header methods. Only version "1" is read.
	 */
	VERSION("vers");

	@NotNull
	private final String key;

	FavoriteVersionField(@NotNull String key)
	{
		this.key = key;
	}

	@NotNull
	public String getKey()
	{
		return key;
	}

	@NotNull
	@Override
	public Object getUID()
	{
		return getKey();
	}
}
