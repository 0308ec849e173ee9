package unnamed;

/**
 * Interface for tags
 */
public interface Tag2
{
	/**
	 * MenuTag and ViewTag implement this, each returning a fixed key string.
	 */
	@NotNull
	String getKey();
}
