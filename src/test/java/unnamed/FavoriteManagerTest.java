/*
 * Toggles favorites and checks three things: the added and removed events, what survives a reload,
 * and how a stored entry is matched against the known projects when favorites.json is read.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The favorites (favorites.json) through the store ServiceLocator creates. */
class FavoriteManagerTest {
	@TempDir
	File dir;

	private FavoriteStore load() {
		TestSetup.workIn(dir);
		ServiceLocator.getBlockManager().initialize();
		return ServiceLocator.getBlockManager();
	}

	/**
	 * Formats each favorite as its URL, a space and its pid, e.g. "harbour-collection 8".
	 */
	private static List<String> urls(FavoriteStore store) {
		final List<String> urls = new ArrayList<>();
		store.getFavoriteList().forEach(favorite -> urls.add(favorite.getUrl() + ' ' + favorite.getPid()));
		return urls;
	}

	@Test
	void toggleNotifiesAndSurvivesReload() {
		final FavoriteStore favorites = load();
		final List<String> events = new ArrayList<>();
		favorites.addListener(EventType.FAVORITE_ADDED, favorite -> events.add("added " + favorite.getPid()));
		favorites.addListener(EventType.FAVORITE_REMOVED, favorite -> events.add("removed " + favorite.getPid()));
		favorites.toggle(Projects.getMapInfo(3));
		favorites.toggle(Projects.getMapInfo(8));
		// A second toggle of project 3 removes it, so only project 8 is left to be saved.
		favorites.toggle(Projects.getMapInfo(3));
		assertEquals(List.of("added 3", "added 8", "removed 3"), events);
		final FavoriteStore reloaded = load();
		assertEquals(List.of("harbour-collection 8"), urls(reloaded));
		assertTrue(reloaded.isFavorite(Projects.getMapInfo(8)));
	}

	@Test
	void movedEntryIsFoundByUrlAndUnknownOneIsReportedAndDropped() throws IOException {
		// Written before load so that initialize reads it: pid 1 with URL pirate-ship, and pid 0
		// with a URL that no project has.
		Files.writeString(new File(dir, "favorites.json").toPath(), "{\"vers\": \"1\", \"entities\": ["
				+ "{\"pid\": 1, \"purl\": \"pirate-ship\"}, {\"pid\": 0, \"purl\": \"no-such-project\"}]}");
		// The first entry comes back with pid 6, the pid of the project with that URL. The unknown
		// entry is dropped and logged.
		assertEquals(List.of("pirate-ship 6"), urls(load()));
		assertTrue(Files.readString(new File(dir, "log.txt").toPath()).contains("missing project for pid: 0"));
	}
}
