/*
 * Adds, edits and removes creators in a temporary working directory, then loads the store again
 * from that directory to check what was written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The scan creators (creators.json) through the store ServiceLocator creates. */
class CreatorRepositoryTest {
	@TempDir
	File dir;

	/**
	 * Each call points the work directory at dir and initializes the store, so a second call reads
	 * back creators.json.
	 */
	private CreatorStore load() {
		TestSetup.workIn(dir);
		ServiceLocator.getItemManager().initialize();
		return ServiceLocator.getItemManager();
	}

	@Test
	void addEditRemoveAndReload() {
		final CreatorStore creators = load();
		final int[] changes = {0};
		creators.addListener(() -> changes[0]++);
		creators.addCreator(new CreatorRecord("Alice", "alice"));
		creators.addCreator(new CreatorRecord("Bob", "bob"));
		creators.updateCreator(0, "Alicia", "alicia");
		creators.removeCreator(1);
		// One notification each for the two adds, the update and the removal.
		assertEquals(4, changes[0]);
		final CreatorStore reloaded = load();
		Translations.loadBundle(UiTheme.getLogFolderName(), "english"); // as the lang module does
		// Bob was removed and Alice renamed. The first choice is the bundle's placeholder text,
		// which is why the bundle is loaded first.
		assertArrayEquals(new String[]{"Choose a creator", "Alicia"}, reloaded.getChoices());
		assertEquals("alicia", reloaded.getCreator(0).getUrl());
	}
}
