package unnamed;

/**
 * A creator of the project database whose projects are kept in the library.
 */
public final class StructureRepository
{
	private final int id;

	public StructureRepository(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	@NotNull
	public String getName()
	{
		return Projects.getCreatorUrl(id);
	}

	@NotNull
	public Creator getInfo()
	{
		return Projects.getCreator(id);
	}
}
