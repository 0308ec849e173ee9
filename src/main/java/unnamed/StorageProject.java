/*
 * Keeps the structures of one library project in a list that addStructure fills, getStructures
 * exposes and toTag writes back under ProjectField.STRUCTURES. The tag constructor rebuilds the
 * list from a saved tag, and loadStructures fills it from freshly extracted schematics.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.json.simple.JSONObject;

/**
 * A single project in the library: keeps one structure of its archive, named after the title of the project.
 */
public class StorageProject extends StorageProjectBase
{
	@NotNull
	private final List<StorageStructure> structures = new ArrayList<>();

	public StorageProject(@NotNull final StructureRepository creator, @NotNull final MapInfo entry)
	{
		super(creator, entry);
	}

	public StorageProject(@NotNull final StructureRepository creator, @NotNull final JSONObject tag) throws StorageException
	{
		super(creator, tag);
		// Entries are rebuilt in their stored order, each owned by this project.
		for(final Object structure : TagReader.getList(tag, ProjectField.STRUCTURES))
		{
			addStructure(new StorageStructure((JSONObject)structure, this));
		}
	}

	/**
	 * Reads the extracted schematics that are not blacklisted and deletes the others; a single project keeps only the
	 * first one.
	 */
	@Override
	protected void loadStructures(@NotNull final TrackableProject task, @NotNull final Set<String> loaded, @NotNull final File structureDir, @NotNull final Set<String> blacklist)
			throws StorageException
	{
		final var startTime = System.currentTimeMillis();
		final List<String> deleteQueue = new ArrayList<>();
		for(final var name : loaded)
		{
			// Since && binds tighter than ||, a non-local project deletes every name after the
			// first kept one, so the set's iteration order decides which schematic stays.
			if(blacklist.contains(name) || !isLocal() && !structures.isEmpty())
			{
				deleteQueue.add(name);
			}
			else
			{
				loadSchematic(task, structureDir, name);
			}
		}
		StorageUtils.deleteSchematics(deleteQueue, structureDir);
		// Runs after the deletions, so an archive whose schematics were all blacklisted fails
		// here.
		if(structures.isEmpty())
		{
			throw new StorageException(StorageErrorCode.STRUCTURE_FILE_NOT_FOUND, "no schematic in the archive of "+getPath());
		}
		task.setStructuresConverted(structures.size());
		task.setTimeConvert(System.currentTimeMillis()-startTime);
	}

	@Override
	protected void addStructure(@NotNull final StorageStructure structure)
	{
		structures.add(structure);
	}

	@NotNull
	@Override
	public List<StorageStructure> getStructures()
	{
		return structures;
	}

	@Override
	public boolean isLocal()
	{
		return false;
	}

	@NotNull
	@Override
	public JSONObject toTag()
	{
		final JSONObject tag = super.toTag();
		TagWriter.putList(tag, ProjectField.STRUCTURES, structures);
		return tag;
	}
}
