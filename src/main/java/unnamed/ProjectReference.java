package unnamed;

/**
 * A reference to a project of the project database by its pid.
 */
public interface ProjectReference
{
	int getPid();
}
