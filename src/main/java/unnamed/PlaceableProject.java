package unnamed;

/**
 * A collection: a project with several structures that are placed one by one.
 */
public interface PlaceableProject extends MapInfo
{
	int getPlaceCount();

	@NotNull
	String getPlaceName(int index);
}
