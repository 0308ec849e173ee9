package unnamed;

/**
 * The score of a project by which search results are sorted.
 */
@FunctionalInterface
public interface ScoreFunction
{
	int get(int id);
}
