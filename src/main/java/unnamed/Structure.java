package unnamed;

/**
 * A structure of a project in the library: a downloaded schematic file.
 */
public interface Structure extends CreatorInfo
{
	@NotNull
	StructureHandle getHandle();

	@NotNull
	String getName();

	/** how often it was placed */
	int getVersion();

	/** whether its file exists */
	boolean isPlaced();
}
