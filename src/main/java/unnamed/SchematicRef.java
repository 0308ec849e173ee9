package unnamed;

/**
 * One structure of a project in the project database: its block count and sizes.
 */
public final class SchematicRef
{
	private final int blockCount;
	@NotNull
	private final BlockArea area;

	/**
	 * @param entry an entry of {@link Projects#getEntries(int)}
	 */
	SchematicRef(@NotNull String entry)
	{
		final String[] parts = entry.split(Constants.ITEM_SEPARATOR);
		this.blockCount = Integer.parseInt(parts[0]);
		this.area = new Dimension2(parts[1].charAt(0), parts[1].charAt(1), parts[1].charAt(2));
	}

	public int getBlockCount()
	{
		return blockCount;
	}

	@NotNull
	public BlockArea getArea()
	{
		return area;
	}
}
