package unnamed;

/**
 * A searchable text field of the project database.
 */
@FunctionalInterface
public interface NameSource
{
	String getName(int id);
}
