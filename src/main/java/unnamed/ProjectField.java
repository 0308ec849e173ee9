/*
 * Keys under which StorageProjectBase reads and writes its fields in a JSON tag; getUID returns
 * the same key.
 */
package unnamed;

public enum ProjectField implements IdentifiedKey
{
	DATE_ADDED("dat"), TAGS("tags"), URL("url"), TITLE("tit"), PID("pid"), STRUCTURES("strs");

	@NotNull
	private final String key;

	ProjectField(@NotNull final String key)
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
