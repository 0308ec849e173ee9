/*
 * Points the working directory at an empty temporary folder and checks that Projects answers from
 * the database file shipped with the program: entry and project counts, names, set flags, dates,
 * counters, creator and project addresses, and image lists at a few fixed indexes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shipped project database as Projects reads it. */
class ProjectDatabaseTest {
	@TempDir
	File dir;

	@Test
	void shippedFileAnswersTheGetters() {
		TestSetup.workIn(dir);
		assertEquals(12, Projects.countEntries());
		assertEquals(5, Projects.countProjects());
		assertEquals("harbour-collection", Projects.getName(8));
		assertEquals("Harbour Collection", Projects.getSummary(8));
		assertTrue(Projects.isSet(8));
		assertFalse(Projects.isSet(6));
		// Entry 8 is a set, so its map info is a PlaceableProject with three point entries.
		assertTrue(Projects.getMapInfo(8) instanceof PlaceableProject);
		assertEquals(3, Projects.getPointEntries(8).length);
		assertEquals("190412", Projects.getRawDate(0));
		assertEquals("190530", Projects.getRawEndDate(0));
		assertEquals("190718", Projects.getRawEndDate(1));
		assertEquals(5200, Projects.getCounter2(6));
		assertEquals("Captain Plank", Projects.getCreatorUrl(Projects.getCreatorId(6)));
		assertEquals("captain_plank", Projects.getProjectUrl(2));
		assertArrayEquals(new int[]{6, 7, 8}, Projects.getImageUrls(2));
	}
}
