/*
 * Short keys under which StorageStructure reads and writes its fields in a JSON tag; getUID
 * returns the same key.
 */
package unnamed;

public enum StructureField implements IdentifiedKey
{
	NAME("nme"), PATH("pth"), PLACED("pqu"), BLOCKS("blk"), DIF_BLOCKS("dbl"), DIM("dim"), OFFSET("off");

	@NotNull
	private final String key;

	StructureField(@NotNull String key)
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
