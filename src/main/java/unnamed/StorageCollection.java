package unnamed;

import org.json.simple.JSONObject;

/**
 * A collection in the library: keeps every structure of its archive under its own name.
 */
public class StorageCollection extends StorageProject
{
	public StorageCollection(@NotNull final StructureRepository creator, @NotNull final MapInfo entry)
	{
		super(creator, entry);
	}

	public StorageCollection(@NotNull final StructureRepository creator, @NotNull final JSONObject tag) throws StorageException
	{
		super(creator, tag);
	}

	/**
	 * Returning true makes loadStructures keep every schematic and puts the pid in getFlagList.
	 */
	@Override
	public boolean isLocal()
	{
		return true;
	}
}
