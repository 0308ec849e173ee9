package unnamed;

/**
 * Enum mit den Schlüsseln für Ansichtsdaten
 */
public enum DataViewKey
implements IntKey
{
	/**
	 * getUID returns this int id, boxed as an Integer.
	 */
	DATA_VIEW_VIEWS(1);

	private final int id;

	DataViewKey(int id)
	{
		this.id = id;
	}

	@NotNull
	public Integer getId()
	{
		return id;
	}

	@NotNull
	@Override
	public Integer getUID()
	{
		return getId();
	}
}
