/*
 * Runs ProjectListLoader with a cache file in a temporary working directory and a download
 * address. In the first test a local HttpServer serves lists updated at 2000, newer than the
 * cached 1000, and the loader both exposes them and rewrites the cache. In the second, with no
 * cache file and no server at the address, the project lists panel ends in FAILED. Loading runs in
 * the background, so each check polls.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The project lists, from the cache file and a download from a local server (the loader with the file
 * and address that the program's loader derives from the working directory and the web setting).
 */
class ProjectListLoaderTest {
	@TempDir
	File dir;

	/**
	 * upt 2000 is the time getUpdated must return; one genre holds one list with two projects.
	 */
	private static final String DOWNLOAD = "{\"upt\": 2000, \"entities\": [{\"nme\": \"Sea\", \"uri\": \"sea/\", \"ind\": 0,"
			+ " \"lists\": [{\"crt\": 1500, \"uri\": \"water\", \"tit\": \"On the Water\", \"dsc\": \"Ships\", \"ind\": 0,"
			+ " \"tmbs\": [], \"strs\": [{\"purl\": \"pirate-ship\", \"pid\": 6}, {\"purl\": \"fishing-boat\", \"pid\": 7}]}]}]}";

	/**
	 * Checks up to 200 times at 50 ms, about 10 seconds, then asserts once more so that a timeout
	 * fails.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void newerDownloadReplacesTheCache() throws Exception {
		TestSetup.workIn(dir);
		final File cache = new File(dir, "project_lists.json");
		Files.writeString(cache.toPath(), "{\"upt\": 1000, \"entities\": []}");
		// Port 0 lets the system pick a free port, read back through getAddress for the URL.
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/project_lists.json", exchange -> {
			final byte[] body = DOWNLOAD.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			final ProjectListLoader loader = new ProjectListLoader(cache,
					new URL("http://localhost:" + server.getAddress().getPort() + "/project_lists.json"));
			loader.initialize();
			// Waits for the download's time 2000, not just any lists, since the cache with 1000
			// may be read first.
			await(() -> loader.getGenreManager().map(lists -> lists.getUpdated().getTime() == 2000).orElse(false));
			final ProjectList list = loader.getGenreManager().get().getGenres().get(0).getProjectLists().get(0);
			assertEquals("On the Water", list.getTitle());
			assertEquals(2, list.getProjectCount());
			await(() -> read(cache).contains("2000"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void failedWhenNeitherCacheNorDownload() throws Exception {
		TestSetup.workIn(dir);
		// the look and the language of the window, which the program sets up before the lists load
		ModuleBootstrap.styleConstants.initialize();
		ModuleBootstrap.langModule.initialize();
		new ProjectListLoader(new File(dir, "project_lists.json"), new URL("http://localhost:1/project_lists.json")).initialize();
		await(() -> StructureViewManager.projectListsPanel.getState() == ProjectListsLoadState.FAILED);
	}

	private static String read(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (IOException e) {
			// An unreadable or not yet written cache reads as empty, so await keeps polling
			// instead of failing.
			return "";
		}
	}
}
