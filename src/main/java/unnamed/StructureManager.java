package unnamed;

/**
 * The library: the projects and collections the user added, downloaded into the structures folder, and their creators.
 * Its listeners get the {@link StructureHandle} of a removed project or collection, the {@link StructureRepository} of
 * a removed creator.
 */
public interface StructureManager extends EnumObservable<EventType, Object>, Initializable
{
	boolean isInLibrary(@NotNull MapInfo map);

	/**
	 * Downloads the archive of the project, extracts and reads its structures and keeps the project in the library.
	 */
	void add(@NotNull MapInfo map) throws StorageException;

	/**
	 * Removes the project from the library and deletes its structures.
	 */
	void remove(@NotNull MapInfo map);

	@Nullable
	StructureHandle getProject(int pid);

	/** the pids of the collections in the library */
	@NotNull
	BitMask getFlagList();

	/** the ids of the creators of the projects in the library */
	@NotNull
	BitMask getCreators();

	/** the pids of the single projects in the library */
	@NotNull
	BitMask getStructures();
}
