package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A placement from the place page is recorded in the world's placed.json with the
 * Minecraft side's backup in the world's backups folder and listed under Placed; remove puts the backup back; reposition
 * places it elsewhere. A placement recorded in an earlier start comes back with the next start.
 */
class PlacedChainTest {

	private static final String AIR = "minecraft:air";
	private static final String DIRT = "minecraft:dirt";
	private static final String STONE = "minecraft:stone";

	/**
	 * Everything here is written before IsmHost starts, so the program finds this placement as one
	 * from an earlier start.
	 */
	@BeforeAll
	static void start() throws Exception {
		// an earlier start placed the library's Oakwood Cottage (one stone block here) over dirt at 700, 70, 700
		McHost.start();
		final File world = McHost.world.func_217485_w().func_75765_b();
		new File(world, "backups").mkdirs();
		// The cottage's backup holds one block, which remove must put back. The test expects dirt
		// at 700, 70, 700.
		McHost.schematic(new File(world, "backups/cottage.schematic"), 1, 1, 1, new byte[] {3}, new byte[1]);
		// The entry's "pth" "cottage" names backups/cottage.schematic. "pos" is the corner 700,
		// 70, 700 in the form toLong gives, and the seed is 42.
		Files.writeString(new File(world, PlacedWorld.PLACED_FILE_NAME).toPath(), "{\"vers\":\"1\",\"seed\":42,\"entities\":[{"
				+ "\"pth\":\"cottage\",\"nme\":\"Oakwood Cottage\",\"pos\":" + new BlockPositionImpl(700, 70, 700).toLong()
				+ ",\"tim\":0,\"rot\":0,\"blk\":1,\"dix\":1,\"diz\":1,\"dim\":{\"x\":1,\"y\":1,\"z\":1}"
				+ ",\"src\":0,\"typ\":0,\"pid\":0,\"purl\":\"oakwood-cottage\",\"cid\":0,\"curl\":\"stonemason\","
				+ "\"fil\":\"oakwood-cottage/oakwood_cottage.schematic\"}]}");
		// The placed block itself, which remove replaces with the backup's.
		McHost.set(700, 70, 700, STONE);
		IsmHost.start(Map.of(), Map.of());
	}

	@Test
	void placementOfAnEarlierStartIsListedAndRemoved() throws Exception {
		// true lists only entries whose backup exists, so the cottage can be found only if its
		// backup was picked up at start.
		final BackupEntry cottage = store().findEntries(SortOrder.SORT_DATE, true).stream()
				.filter(entry -> entry.getStructureName().equals("Oakwood Cottage")).findFirst().orElseThrow();
		cottage.startBackup();
		assertTrue(IsmHost.waitFor(() -> McHost.get(700, 70, 700) == McHost.state(DIRT)));
	}

	/**
	 * The store of the world the program currently has open. Each call looks it up again.
	 */
	private static BackupStore store() {
		return ServiceLocator.getStructureManager().getStore(ServiceLocator.getGuiService().getSaveInfo());
	}

	/** a local schematic of two stone blocks along x, placed at x, 70, z over dirt at x, 70, z as the place page does */
	private static BackupRecord place(String name, int x, int z) throws Exception {
		// Length 1: two stone blocks at x and x + 1, both with data 0.
		return place(name, x, z, 1, new byte[] {1, 1}, new byte[2]);
	}

	/** as above, the schematic 2 wide (x), 1 high, length long (z), its last row (at the corner's z) two stone blocks */
	private static BackupRecord place(String name, int x, int z, int length, byte[] blocks, byte[] data) throws Exception {
		// Dirt under the corner becomes part of the backup, so remove and reposition can be
		// checked to bring it back.
		McHost.set(x, 70, z, DIRT);
		final File file = new File(Files.createTempDirectory("local").toFile(), name + ".schematic");
		ServiceLocator.getClipboardManager().addFile(McHost.schematic(file, 2, 1, length, blocks, data));
		// The local is matched by name prefix. A name that starts another local's file name could
		// pick the wrong one, so each test here uses a distinct name.
		final LocalInfo local = ServiceLocator.getClipboardManager().getLocals().stream()
				.filter(info -> info.getFileName().startsWith(name)).findFirst().orElseThrow();
		final BlockOffset location = new BlockOffsetImpl(x, 70, z);
		final File backup = ServiceLocator.getCommandService().place(local.getFile(), location, RotationDirection.POS_X_POS_Z,
				MirrorMode.NO_MIRROR, false, "local:" + local.getFileName());
		// place only returns the backup file. The entry appears in the store once it is recorded
		// here.
		PlacedRegistry.recordPlacement(local, location, backup);
		assertEquals(McHost.state(STONE), McHost.get(x, 70, z));
		assertEquals(McHost.state(STONE), McHost.get(x + 1, 70, z));
		// Matched by prefix as above; the cast holds for local placements.
		return (BackupRecord) store().getAll().stream().filter(entry -> entry.getStructureName().startsWith(name)).findFirst().orElseThrow();
	}

	@Test
	void placementIsRecordedWithItsBackupAndListedUnderPlaced() throws Exception {
		final BackupRecord placed = place("hut", 500, 500);
		final File world = store().getDirectory();
		assertEquals(McHost.world.func_217485_w().func_75765_b(), world);
		assertEquals(new File(world, "backups"), placed.getBackupFile().orElseThrow().getParentFile());
		assertTrue(placed.backupExists());
		// The backup is left in the world's backups folder and none in the program's own.
		assertEquals(0, new File(Services.ismDirectory, "backups").list().length); // moved from the Minecraft side's folder
		assertEquals(new BlockPositionImpl(500, 70, 500), placed.getCorner());
		assertEquals(PlacedType.PLACED, placed.getType());
		assertTrue(Files.readString(new File(world, PlacedWorld.PLACED_FILE_NAME).toPath()).contains(placed.getStructureName()));
		// Placed: all worlds, this world, those that can be removed or repositioned
		assertTrue(ServiceLocator.getStructureManager().getBackups().contains(placed));
		assertTrue(store().findEntries(SortOrder.SORT_DATE, false).contains(placed));
		assertTrue(store().findEntries(SortOrder.SORT_DATE, true).contains(placed));
	}

	@Test
	void removePutsTheBackupBack() throws Exception {
		final BackupRecord placed = place("shed", 510, 500);
		placed.startBackup(); // as the remove page's button
		// Remove deletes the backup in the background, so wait for that before reading the world.
		assertTrue(IsmHost.waitFor(() -> !placed.backupExists()));
		assertEquals(McHost.state(DIRT), McHost.get(510, 70, 500));
		// x + 1 was never set, so restoring returns it to air.
		assertEquals(McHost.state(AIR), McHost.get(511, 70, 500));
		assertFalse(store().findEntries(SortOrder.SORT_DATE, true).contains(placed));
	}

	@Test
	void repositionRestoresTheOldAreaAndPlacesItElsewhere() throws Exception {
		final BackupRecord placed = place("barn", 520, 500);
		// The dirt the moved barn will cover, which its new backup must hold.
		McHost.set(525, 70, 500, DIRT);
		// as the reposition page applies 5 blocks along x with "flatten the old area" checked (its default)
		final BlockPositionImpl corner = new BlockPositionImpl(525, 70, 500);
		placed.place("rX: 5, rY: 0, rZ: 0, rot: 0", new RepositionSettings(70, 0, true, false, false, false), corner,
				placed.getDimX(), placed.getDimZ(), 0, true);
		// The old entry's backup goes only after the new placement has been made from it.
		placed.deleteBackup();
		final BackupStore store = store();
		final PlacedLocal moved = new PlacedLocal(store, PlacedType.REPOSED, (PlacedLocal) placed, corner, 0, placed.getDimX(), placed.getDimZ());
		store.add(moved);
		// The new entry's backup is written in the background.
		assertTrue(IsmHost.waitFor(moved::backupExists));
		// The old corner gets its dirt back and x + 1 goes back to air.
		assertEquals(McHost.state(DIRT), McHost.get(520, 70, 500));
		assertEquals(McHost.state(AIR), McHost.get(521, 70, 500));
		assertEquals(McHost.state(STONE), McHost.get(525, 70, 500));
		assertEquals(McHost.state(STONE), McHost.get(526, 70, 500));
		assertEquals(placed.getStructureName(), moved.getStructureName());
		assertTrue(store().findEntries(SortOrder.SORT_DATE, true).contains(moved));
		// The moved entry replaces the old one in the list that can be removed or repositioned.
		assertFalse(store().findEntries(SortOrder.SORT_DATE, true).contains(placed));
		moved.startBackup(); // its backup holds the dirt it covered
		assertTrue(IsmHost.waitFor(() -> McHost.get(526, 70, 500) == McHost.state(AIR)));
		assertEquals(McHost.state(DIRT), McHost.get(525, 70, 500));
	}

	/** as the reposition page applies it with "flatten the old area" checked; the new entry once it is placed */
	private static BackupRecord reposition(BackupRecord placed, BlockPositionImpl corner, int rotation, boolean mirrorX) throws Exception {
		placed.place("rot: " + rotation, new RepositionSettings(70, rotation, true, mirrorX, false, false), corner,
				placed.getDimX(), placed.getDimZ(), rotation, true);
		placed.deleteBackup();
		final PlacedLocal moved = new PlacedLocal(store(), PlacedType.REPOSED, (PlacedLocal) placed, corner, rotation, placed.getDimX(), placed.getDimZ());
		store().add(moved);
		assertTrue(IsmHost.waitFor(moved::backupExists));
		return moved;
	}

	@Test
	void repositionWithAHalfTurnOrAMirrorPutsEachBlockInItsPlaceAndRemoveRestoresTheArea() throws Exception {
		// 2 wide (x), 1 high, 3 long (z), file order z, x; block i is at x = 600 + i % 2, z = 598 + i / 2 (the corner 600, 600)
		final String[] blocks = {STONE, "minecraft:spruce_log[axis=y]", "minecraft:red_wool", STONE, STONE, STONE};
		// Length 3 puts the rows at z 598..600, the last one at the corner's z 600. Block 4 is at
		// 600, 600, on the dirt that place sets.
		final BackupRecord placed = place("mill", 600, 600, 3, new byte[] {1, 17, 35, 1, 1, 1}, new byte[] {0, 1, 14, 0, 0, 0});
		// With the half turn, block i lands at 611 - i % 2, 600 - i / 2. Block 4 lands here, so
		// this dirt must come back when the half turn is moved on.
		McHost.set(611, 70, 598, DIRT);
		final BackupRecord turned = reposition(placed, new BlockPositionImpl(610, 70, 600), 2, false); // x 610..611, z 598..600
		for (int i = 0; i < blocks.length; i++) {
			assertEquals(McHost.state(i == 4 ? DIRT : AIR), McHost.get(600 + i % 2, 70, 598 + i / 2), "old area " + i);
			// Block 0 goes from 600, 598 to 611, 600, and block 5 from 601, 600 to 610, 598.
			assertEquals(McHost.state(blocks[i]), McHost.get(611 - i % 2, 70, 600 - i / 2), "half turn " + i);
		}
		// Block 4 of the mirrored placement lands at 620, 598.
		McHost.set(620, 70, 598, DIRT);
		final BackupRecord mirrored = reposition(turned, new BlockPositionImpl(620, 70, 600), 2, true); // the half turn, x mirrored
		for (int i = 0; i < blocks.length; i++) {
			assertEquals(McHost.state(i == 4 ? DIRT : AIR), McHost.get(611 - i % 2, 70, 600 - i / 2), "half turn's area " + i);
			// Mirroring x undoes the half turn's x reversal, leaving block i at 620 + i % 2, 600 -
			// i / 2.
			assertEquals(McHost.state(blocks[i]), McHost.get(620 + i % 2, 70, 600 - i / 2), "mirrored " + i);
		}
		mirrored.startBackup();
		assertTrue(IsmHost.waitFor(() -> !mirrored.backupExists()));
		for (int i = 0; i < blocks.length; i++) {
			// Only block 4's spot had dirt under it; the other five become air.
			assertEquals(McHost.state(i == 4 ? DIRT : AIR), McHost.get(620 + i % 2, 70, 600 - i / 2), "mirrored area " + i);
		}
	}
}
