package unnamed;

import java.util.Date;
import java.util.List;

/**
 * A project or collection of the project database that is kept in the library, with its downloaded structures.
 */
public interface StructureHandle
{
	/** the tags of the project */
	@NotNull
	String[] getAliases();

	/** the date it was added to the library */
	@NotNull
	Date getDate();

	/** the url name (slug) of the project */
	@NotNull
	String getPath();

	/** the title of the project */
	@NotNull
	String getSourceUrl();

	@NotNull
	MapInfo getKey();

	@NotNull
	default MapInfo getMap()
	{
		return getKey();
	}

	/** the creator the project belongs to */
	@NotNull
	StructureRepository getRepository();

	int getPid();

	/** whether its structures keep their own names (a collection) instead of the title of the project */
	boolean isLocal();

	@NotNull
	List<StorageStructure> getStructures();
}
