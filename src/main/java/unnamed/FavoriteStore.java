package unnamed;

import java.util.Collection;

/**
 * A FavoriteStore manages the list of all favorites of a user
 */
public interface FavoriteStore
extends EnumObservable<EventType, Favorite>,
        Initializable
{
	/**
	 * Toggles the {@code favorite} status of a the {@link MapInfo}, adding it when not set before and
	 * removing it instead.
	 */
	void toggle(@NotNull MapInfo mapInfo);

	/** Check if the {@link MapInfo} is saved in the {@link FavoriteManager} as favorite */
	boolean isFavorite(@NotNull MapInfo mapInfo);

	/** Returns the collection of favorites */
	@NotNull
	Collection<Favorite> getFavoriteList();
}
