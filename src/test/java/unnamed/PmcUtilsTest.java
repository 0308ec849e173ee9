/*
 * Fetches images through PmcUtils with the web base setting pointed at a local test server: a
 * project's screenshot loads 256 pixels wide, and an answer that is not an image gives an empty
 * Optional.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The screenshots of the project database, fetched from the web stand-in through the setting. */
class PmcUtilsTest {
	@TempDir
	static File dir;

	@BeforeAll
	static void setUp() throws IOException {
		System.setProperty("ISM_WEB_BASE", LibraryTest.startServer("stubs/web"));
		TestSetup.workIn(dir);
	}

	@Test
	void screenshotOfAProjectIsItsThumbnail() {
		final Optional<BufferedImage> image = PmcUtils.getScreenshot(0);
		assertTrue(image.isPresent());
		assertEquals(256, image.get().getWidth());
	}

	@Test
	void answerThatIsNoImageGivesNone() {
		// The address answers with JSON, so fetchImage returns empty instead of throwing.
		assertEquals(Optional.empty(), PmcUtils.fetchImage("https://downloads.example/project_lists.json"));
	}
}
