package unnamed;

/**
 * Interface für sämtliche Favoriteneinträge
 */
public interface Favorite
extends Displayable
{
	/**
	 * FavoriteManager keys favorites by this url, so it identifies an entry.
	 */
	@NotNull
	String getUrl();

	int getPid();
}
