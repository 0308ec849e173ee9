package unnamed;

/**
 * A {@link PlaceableProject} that reads its fields from {@link Projects}.
 */
public class PlaceableProjectImpl extends MapInfoImpl implements PlaceableProject
{
	public PlaceableProjectImpl(int pid)
	{
		super(pid);
	}

	@Override
	public int getPlaceCount()
	{
		return Projects.getPointEntries(pid).length;
	}

	@NotNull
	@Override
	public String getPlaceName(int index)
	{
		return Projects.getPointEntries(pid)[index].split(Constants.ITEM_SEPARATOR)[1];
	}
}
