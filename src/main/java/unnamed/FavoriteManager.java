/*
 * Keeps the favorites in memory, keyed by project URL, and stores them in favorites.json in the
 * working directory or in a given directory. initialize must run first, because it creates the map
 * that toggle, isFavorite and the getters read. It loads the file when it exists and otherwise
 * starts empty. Each toggle notifies FAVORITE_ADDED or FAVORITE_REMOVED listeners and then saves
 * the file. The file header carries version "1", and any other version is rejected while reading.
 */
package unnamed;

import static unnamed.EventType.FAVORITE_ADDED;
import static unnamed.EventType.FAVORITE_REMOVED;
import static unnamed.TagReader.getString;
import static unnamed.TagWriter.putString;

import java.io.File;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FavoriteManager
implements FavoriteStore,
           Loadable,
           Storage<Favorite>
{
	@NotNull
	public static final String FILE_NAME = "favorites.json";
	@NotNull
	private static final String VERSION_NUMBER = "1";
	@NotNull
	private final Map<EventType, Collection<Observer<Favorite>>> listeners =
	new EnumMap<>(EventType.class);
	@NotNull
	private final File file;
	/**
	 * Null until initialize or readEntries assigns it; the URL key lets each URL map to at most
	 * one favorite.
	 */
	private Map<String, Favorite> favorites;

	public FavoriteManager()
	{
		this.file = new File(UiTheme.getWorkingDirectory(), FILE_NAME);
	}

	public FavoriteManager(@NotNull String dir)
	{
		this.file = new File(dir, FILE_NAME);
	}

	@Override
	public void initialize()
	{
		if (file.exists()) {
			load();
		} else {
			this.favorites = new HashMap<>();
		}
	}

	@Override
	public void toggle(@NotNull MapInfo info)
	{
		if (!isFavorite(info)) {
			FavoriteEntry storageEntry = new FavoriteEntry(info.getUrl(), info.getPid());
			favorites.put(info.getUrl(), storageEntry);
			notifyListeners(FAVORITE_ADDED, storageEntry);
		} else {
			// Listeners hear FAVORITE_REMOVED only when remove actually returned an entry.
			Favorite favorite = favorites.remove(info.getUrl());
			if (favorite != null) {
				notifyListeners(FAVORITE_REMOVED, favorite);
			}
		}
		save();
	}

	@Override
	public boolean isFavorite(@NotNull MapInfo info)
	{
		return favorites.get(info.getUrl()) != null;
	}

	/* Lade- und Speichermethoden */

	@Override
	public void writeHeader(@NotNull JSONObject tag)
	{
		putString(tag, FavoriteVersionField.VERSION, VERSION_NUMBER);
	}

	@Override
	public void readHeader(@NotNull JSONObject tag)
	{
		String version = getString(tag, FavoriteVersionField.VERSION);
		if (!version.equals(VERSION_NUMBER)) {
			// Any version string other than "1" stops loading, so a file marked "2" throws here.
			throw new IllegalArgumentException("version \"" + version + "\" not support");
		}
	}

	@Override
	public void readEntries(@NotNull JSONArray tagList)
	{
		// Replaces the whole map, sized two above the list length. A tag that fails conversion is
		// reported and skipped, so the remaining entries still load. A later tag with the same URL
		// overwrites an earlier one.
		favorites = new HashMap<>(tagList.size() + 2);
		for (Object o : tagList) {
			try {
				Favorite favorite = new FavoriteEntry((JSONObject) o);
				favorites.put(favorite.getUrl(), favorite);
			} catch (ConvertException e) {
				ServiceLocator.getCacheManager().reportException(e);
			}
		}
	}

	@Override
	@NotNull
	public Map<EventType, Collection<Observer<Favorite>>> getListenerMap()
	{
		return listeners;
	}

	@Override
	@NotNull
	public Collection<Favorite> getEntries()
	{
		return favorites.values();
	}

	@Override
	@NotNull
	public Collection<Favorite> getFavoriteList()
	{
		return favorites.values();
	}

	@Override
	@NotNull
	public File getFile()
	{
		return file;
	}
}
