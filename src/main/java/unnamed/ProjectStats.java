package unnamed;

/**
 * Counts of the project database.
 */
public final class ProjectStats
{
	private ProjectStats() {}

	/**
	 * The number of structures of all projects.
	 */
	public static int count()
	{
		int count = 0;
		for (final String entries : SourceSets.entries) {
			count += entries.split(Constants.FIELD_SEPARATOR).length;
		}
		return count;
	}
}
