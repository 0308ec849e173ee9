/*
 * Starts the ISM side with an update file that flags 3.0 as outdated. It checks that the update
 * dialog shows, the posts line is kept, and no ims.rg registration is written. It then writes a
 * registration naming 3.0 and checks that a fresh checker skips the blacklist fetch.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The update check at the start (this version is flagged outdated) and the registration file. */
class IsmUpdateCheckTest {

	private static File registration;

	@BeforeAll
	static void start() throws Exception {
		IsmHost.start(Map.of("blockbuilder.example/update1.15.2.txt", "posts/ism-3-1\n3.0 MC-1.15.2 t\n"), Map.of());
		registration = new File(McHost.mods.getParentFile(), "ims.rg");
	}

	@Test
	void anOutdatedVersionShowsTheUpdateDialogAndIsNotRegistered() throws Exception {
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(UpdateDialog.class).size() == 1));
		final ModUpdateChecker checker = (ModUpdateChecker) ServiceLocator.getRenderManager();
		assertTrue(checker.isEnabled());
		assertEquals("posts/ism-3-1", checker.getPostsLine());
		assertFalse(registration.exists());
	}

	@Test
	void aRegisteredVersionIsNotCheckedAgainstTheBlacklist() throws Exception {
		// The registration lists 3.0 while the blacklist served below names it, so fetching the
		// list would change the outcome.
		Files.writeString(registration.toPath(), "{\"reg\":[\"2.9 MC-1.15.2\",\"3.0 MC-1.15.2\"],\"vers\":\"1\"}");
		IsmHost.serve("blockbuilder.example/update1.15.2.txt", "3.0 MC-1.15.2 f\n");
		IsmHost.serve("blockbuilder.example/blacklist.txt", "3.0 MC-1.15.2\n");
		final ModUpdateChecker checker = new ModUpdateChecker();
		checker.initialize();
		assertTrue(checker.isEnabled());
		// The web log must show no successful GET of the blacklist.
		assertFalse(IsmHost.web.contains("GET /blockbuilder.example/blacklist.txt 200"));
	}
}
