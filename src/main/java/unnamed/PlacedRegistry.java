package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The placed structures of all worlds: one {@link PlacedWorld} (placed.json) per world folder in the saves folder.
 */
public class PlacedRegistry implements BackupProvider {
	@NotNull
	private final List<PlacedWorld> worlds = new ArrayList<>();

	@Override
	public void initialize() {
		final File[] folders = SaveFiles.getSavesFolder().listFiles(File::isDirectory);
		if (folders == null) {
			return;
		}
		for (File folder : folders) {
			if (new File(folder, PlacedWorld.PLACED_FILE_NAME).exists()) {
				try {
					worlds.add(new PlacedWorld(folder));
				} catch (FileNotFoundException | IllegalArgumentException e) {
					ServiceLocator.getCacheManager().report(e);
				}
			}
		}
	}

	/** @return the placed structures of all worlds */
	@NotNull
	@Override
	public List<BackupEntry> getBackups() {
		final List<BackupEntry> all = new ArrayList<>();
		for (PlacedWorld world : worlds) {
			all.addAll(world.getAll());
		}
		return all;
	}

	/** @return the store of the world; a world met for the first time (or with a new seed) gets a new one */
	@NotNull
	@Override
	public BackupStore getStore(@NotNull WorldSaveInfo saveInfo) {
		for (PlacedWorld world : worlds) {
			if (world.hasEntry(saveInfo)) {
				return world;
			}
		}
		worlds.removeIf(world -> world.getDirectory().equals(saveInfo.getFile()));
		final PlacedWorld world = new PlacedWorld(saveInfo.getFile(), saveInfo.getSeed());
		worlds.add(world);
		return world;
	}

	/**
	 * Records a placement from the place page in the current world's store.
	 *
	 * @param backup the Minecraft side's backup of the overwritten area (it moves to the world's backups folder); null if
	 *               the placement failed: nothing is recorded
	 */
	public static void recordPlacement(@NotNull CreatorInfo structure, @NotNull BlockPosition corner, @Nullable File backup) {
		if (backup == null) {
			return;
		}
		final BackupStore store = ServiceLocator.getStructureManager().getStore(ServiceLocator.getGuiService().getSaveInfo());
		final BlockArea size = structure.getSize();
		final BackupRecord record = structure instanceof Structure
				? new PlacedIntern(store, PlacedType.PLACED, ((Structure) structure).getHandle().getMap(),
						((Structure) structure).getName(), structure, corner, 0, size.getSizeX(), size.getSizeZ())
				: new PlacedLocal(store, PlacedType.PLACED, (LocalInfo) structure, corner, 0, size.getSizeX(), size.getSizeZ());
		record.keepBackup(backup);
		store.add(record);
	}
}
