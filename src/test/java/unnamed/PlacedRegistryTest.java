/*
 * Builds a Minecraft folder in a temporary directory, writes a world's placed.json and a backup
 * file, and reads them through the structure manager that ServiceLocator provides. load points the
 * working directory at mods/ism-3 and calls initialize each time, so every call rereads the disk;
 * tests call it again to see what the manager kept. The tests cover reading and sorting, deleting
 * a backup, and a placement in a new world whose seed decides whether its entries stay.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The placed structures per world (placed.json) through the manager ServiceLocator creates, with the
 * working directory in mods/ism-3 of a Minecraft folder.
 */
class PlacedRegistryTest {
	/**
	 * JUnit gives each test a fresh directory, so every world starts empty.
	 */
	@TempDir
	File minecraft;

	private BackupProvider load() {
		TestSetup.workIn(new File(minecraft, "mods/ism-3"));
		ServiceLocator.getStructureManager().initialize();
		return ServiceLocator.getStructureManager();
	}

	/** a placed local schematic at x, 64, 0 */
	private static String entry(String name, int x, long time, String backup) {
		// pos is the block position packed by toLong; rot, blk, the dimensions, src and typ are
		// the same for each entry, and only name, x, time and backup path vary.
		return "{\"pth\": \"" + backup + "\", \"nme\": \"" + name + "\", \"pos\": " + new BlockPositionImpl(x, 64, 0).toLong()
				+ ", \"tim\": " + time + ", \"rot\": 0, \"blk\": 5, \"dix\": 2, \"diz\": 4,"
				+ " \"dim\": {\"x\": 2, \"y\": 3, \"z\": 4}, \"src\": 2, \"typ\": 0}";
	}

	private static List<String> names(List<BackupEntry> entries) {
		final List<String> names = new ArrayList<>();
		entries.forEach(entry -> names.add(entry.getStructureName()));
		return names;
	}

	/** saves/World 1 with its placed.json (seed 42) and a backup backups/far.schematic */
	private File world(String entries) throws IOException {
		// The folder is always saves/World 1, and far.schematic is always created, so only an
		// entry whose pth is far has its backup.
		final File world = new File(minecraft, "saves/World 1");
		new File(world, "backups").mkdirs();
		Files.writeString(new File(world, "placed.json").toPath(), "{\"vers\": \"1\", \"seed\": 42, \"entities\": [" + entries + "]}");
		Files.createFile(new File(world, "backups/far.schematic").toPath());
		return world;
	}

	@Test
	void readsAWorldAndSortsByDateAndDistance() throws IOException {
		// Times 1000, 3000, 2000 at x 300, 10, 100: by date far, middle, near; only far has its
		// backup, since middle's file is not created and near's path is empty.
		final File world = world(entry("far", 300, 1000, "far") + ", " + entry("near", 10, 3000, "") + ", "
				+ entry("middle", 100, 2000, "middle"));
		final BackupProvider placed = load();
		assertEquals(3, placed.getBackups().size());
		// The store is chosen by world folder and seed 42, matching placed.json.
		final BackupStore store = placed.getStore(new WorldSaveInfoImpl(world, 42));
		assertEquals(List.of("far", "middle", "near"), names(store.findEntries(SortOrder.SORT_DATE, false)));
		assertEquals(List.of("far"), names(store.findEntries(SortOrder.SORT_DATE, true))); // those with their backup
		// the player's position, which the Minecraft side gives
		ServiceLocator.setWorldService((WorldInfoService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{WorldInfoService.class}, (proxy, method, args) -> new BlockPositionImpl(0, 64, 0)));
		// The proxy answers every WorldInfoService call with 0, 64, 0, so distance follows x: near
		// 10, middle 100, far 300.
		assertEquals(List.of("near", "middle", "far"), names(store.findEntries(SortOrder.SORT_DISTANCE, false)));
	}

	@Test
	void deletedBackupIsGoneFromItsFolderAndFromPlacedJson() throws IOException {
		final File world = world(entry("tower", 300, 1000, "far"));
		// The check on placed.json is that the backup path far no longer appears anywhere in it.
		load().getBackups().get(0).deleteBackup(); // as removing and repositioning end
		assertFalse(new File(world, "backups/far.schematic").exists());
		assertFalse(Files.readString(new File(world, "placed.json").toPath()).contains("far"));
	}

	@Test
	void newPlacementIsKeptAndAWorldMadeAnewStartsEmpty() {
		final File world = new File(minecraft, "saves/New World");
		world.mkdirs();
		// New World has no placed.json; it is opened with seed 7.
		final BackupStore store = load().getStore(new WorldSaveInfoImpl(world, 7));
		final LocalInfo house = new LocalSchematic(new CreatorInfoImpl(new File("house.schematic"), new Dimension2(2, 3, 4),
				new BlockOffsetImpl(0, 0, 0), 5), "house");
		store.add(new PlacedLocal(store, PlacedType.PLACED, house, new BlockPositionImpl(1, 64, 2), 0, 2, 4));
		// A fresh load lists the house, so add wrote it to disk.
		assertEquals(List.of("house"), names(load().getBackups()));
		// The same folder with seed 8 counts as a new world, and the next load lists nothing.
		load().getStore(new WorldSaveInfoImpl(world, 8)); // same folder, another seed
		assertEquals(List.of(), names(load().getBackups()));
	}
}
