package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A blacklist that names this version makes the start refuse (IllegalFrame, the tools stay off); its link button. */
class IsmCopyProtectionTest {

	@BeforeAll
	static void start() throws Exception {
		// The blacklist is served before the start, so the first check already sees it.
		IsmHost.start(Map.of("blockbuilder.example/blacklist.txt", "2.9\n3.0 MC-1.15.2\n"), Map.of());
	}

	@Test
	void aBlacklistedVersionIsRefused() throws Exception {
		assertFalse(ServiceLocator.getRenderManager().isEnabled());
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(IllegalFrame.class).size() == 1));
		assertTrue(IsmHost.waitFor(() -> IsmHost.hits().stream().anyMatch(hit -> hit.contains("ea=isIllegal"))));
		assertFalse(new File(McHost.mods.getParentFile(), "ims.rg").exists());
	}

	@Test
	void theIllegalFramesButtonOpensTheWebsite() throws Exception {
		// Both tests share the one start from @BeforeAll in no fixed order, so each waits for the
		// frame itself.
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(IllegalFrame.class).size() == 1));
		final TextButton download = Gui.edt(() -> Gui.find(IsmHost.showing(IllegalFrame.class).get(0), TextButton.class).stream()
				.filter(button -> button.getText().equals("Download ISM")).findFirst().get());
		// Xvfb has no browser: the click gets as far as asking the desktop to browse the built link
		assertThrows(UnsupportedOperationException.class, () -> Gui.edt(() -> {
			download.doClick(0);
			return null;
		}));
	}
}
