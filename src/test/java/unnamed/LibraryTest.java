/*
 * Tests the structure library: toggling a map through the menu action downloads its zip into
 * structures/ and records it in structures.json, and toggling it again removes it. A local web
 * server on a free port serves the sample zips, and its base URL is passed through ISM_WEB_BASE.
 * The tests share one working directory, and load() rebuilds the library from it, so each load
 * reads what earlier ones stored.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The library (structures.json, structures/) ServiceLocator creates, downloading the sample zips from the
 * web stand-in (stubs/web) through the setting.
 */
class LibraryTest {
	@TempDir
	static File dir; // one working directory: the structures folder is fixed once per run
	@TempDir
	static File emptyWeb;
	private static String webBase;

	@BeforeAll
	static void startWebStandIn() throws IOException {
		// This runs once, before any download reads the property.
		webBase = startServer("stubs/web");
		System.setProperty("ISM_WEB_BASE", webBase);
	}

	static String startServer(String root) throws IOException {
		final int port;
		// Port 0 lets the system pick a free port, and the socket is closed before the server
		// starts on that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		stubs.WebStandIn.main(new String[]{String.valueOf(port), root});
		return "http://localhost:" + port;
	}

	private static StructureManager load() {
		TestSetup.workIn(dir);
		ServiceLocator.setLogger(AnalyticsManager.create()); // as the analytics module: the hits go to the stand-in
		ServiceLocator.getLogger().initialize();
		ServiceLocator.getEventManager().initialize();
		return ServiceLocator.getEventManager();
	}

	/** The menu action, waited for. */
	private static void toggle(MapInfo map) throws InterruptedException {
		// Joining the thread named library, capped at 20 s, lets the assertions see the finished
		// download or removal.
		PlaceActions.toggleLibrary(new ActionEvent("menu", ActionEvent.ACTION_PERFORMED, null), map);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("library")) {
				thread.join(20000);
			}
		}
	}

	private static List<String> structures(StructureHandle project) {
		final List<String> names = new ArrayList<>();
		// Each line holds the display name, structure name, block count, then the size as XxYxZ.
		project.getStructures().forEach(s -> names.add(StorageStructure.getDisplayName(s.getFile()) + ' ' + s.getName()
				+ ' ' + s.getBlockCount() + ' ' + s.getSize().getSizeX() + 'x' + s.getSize().getSizeY() + 'x' + s.getSize().getSizeZ()));
		return names;
	}

	@Test
	void addListReloadAndRemoveACollection() throws Exception {
		final MapInfo harbour = Projects.getMapInfo(8);
		final StructureManager library = load();
		toggle(harbour);
		toggle(Projects.getMapInfo(7)); // fishing-boat, a single project of the same creator
		assertTrue(library.isInLibrary(harbour));
		final List<String> expected = List.of("harbour-collection/lighthouse.schematic lighthouse 3500 11x38x11",
				"harbour-collection/pier.schematic pier 700 6x4x30", "harbour-collection/warehouse.schematic warehouse 4000 22x12x18");
		assertEquals(expected, structures(library.getProject(8)));
		assertEquals(List.of("fishing-boat/fishing_boat.schematic Fishing Boat 300 12x6x5"), structures(library.getProject(7)));
		// Map 8 is a collection and map 7 a single project, so 8 lands in the flag list, 7 in the
		// structures list, and their shared creator appears once.
		assertEquals(List.of(8), ids(library.getFlagList()));
		assertEquals(List.of(7), ids(library.getStructures()));
		assertEquals(List.of(Projects.getCreatorId(8)), ids(library.getCreators()));

		// A second load builds a new library from structures.json, so matching lines prove the
		// file holds them.
		final StructureManager reloaded = load(); // a new start reads structures.json
		assertEquals(expected, structures(reloaded.getProject(8)));
		assertEquals(List.of(7), ids(reloaded.getStructures()));

		final List<String> removed = new ArrayList<>();
		for (EventType type : new EventType[]{EventType.PROJECT_REMOVED, EventType.COLLECTION_REMOVED, EventType.CREATOR_REMOVED}) {
			// A StructureHandle payload reports its pid; any other payload is cast to
			// StructureRepository and reports its id.
			reloaded.addListener(type, payload -> removed.add(type + " " + (payload instanceof StructureHandle
					? ((StructureHandle) payload).getPid() : ((StructureRepository) payload).getId())));
		}
		toggle(harbour);
		// Removing the collection deletes its folder but leaves the single project's file.
		assertFalse(new File(dir, "structures/harbour-collection").exists());
		assertTrue(new File(dir, "structures/fishing-boat/fishing_boat.schematic").exists());
		assertEquals(List.of(), ids(reloaded.getFlagList()));
		toggle(Projects.getMapInfo(7));
		// the creator goes with the last of its projects
		assertEquals(List.of(EventType.PROJECT_REMOVED + " 8", EventType.COLLECTION_REMOVED + " 8", EventType.PROJECT_REMOVED + " 7",
				EventType.CREATOR_REMOVED + " 2"), removed);
		assertEquals(List.of(), ids(reloaded.getCreators()));
		// A fresh load shows the removals were stored, and the structures folder ends up empty.
		assertEquals(List.of(), ids(load().getStructures()));
		assertEquals(0, new File(dir, "structures").list().length);
	}

	@Test
	void failedDownloadIsReportedAndAddsNothing() throws Exception {
		final StructureManager library = load();
		// Set after load, so the add below picks up the new base; the finally block restores the
		// original base for the other tests.
		System.setProperty("ISM_WEB_BASE", startServer(emptyWeb.getPath())); // answers 404
		try {
			// The failed add throws DOWNLOAD_FAILED, leaves nothing in the library or on disk, and
			// writes the error to log.txt.
			final StorageException e = assertThrows(StorageException.class, () -> library.add(Projects.getMapInfo(10)));
			assertEquals(StorageErrorCode.DOWNLOAD_FAILED, e.getCode());
		} finally {
			System.setProperty("ISM_WEB_BASE", webBase);
		}
		assertFalse(library.isInLibrary(Projects.getMapInfo(10)));
		assertFalse(new File(dir, "structures/tiny-statue").exists());
		assertTrue(Files.readString(new File(dir, "log.txt").toPath()).contains("file not found for URL"));
	}

	private static List<Integer> ids(BitMask mask) {
		final List<Integer> ids = new ArrayList<>();
		// Copies the mask's entries in index order, so they compare with List.of.
		for (int i = 0; i < mask.size(); i++) {
			ids.add(mask.get(i));
		}
		return ids;
	}
}
