/*
 * Records a structure placed from a local schematic. It can be read back from its stored JSON,
 * made for a new placement, or copied from an earlier record with a new type, corner, rotation and
 * size, and it finds its schematic again by name.
 */
package unnamed;

import java.io.File;
import org.json.simple.JSONObject;

/**
 * A placed structure read from a local schematic (the locals folder).
 */
public class PlacedLocal extends BackupRecord {

	public PlacedLocal(@NeverNull BackupStore store, @NeverNull JSONObject tag) {
		super(store, tag);
	}

	public PlacedLocal(@NeverNull BackupStore store, @NeverNull PlacedType type, @NeverNull LocalInfo local,
			@NeverNull BlockPosition corner, int rotation, int dimX, int dimZ) {
		super(store, type, PlacedSourceType.SRC_LOCAL_STR, local.getFileName(), local, corner, rotation, dimX, dimZ);
	}

	public PlacedLocal(@NeverNull BackupStore store, @NeverNull PlacedType type, @NeverNull PlacedLocal origin,
			@NeverNull BlockPosition corner, int rotation, int dimX, int dimZ) {
		super(store, type, origin, corner, rotation, dimX, dimZ);
	}

	@NeverNull
	@Override
	protected File getStructureFile() {
		// The structure name is the local file name stored at placement, so the clipboard manager
		// turns it back into the schematic file.
		return ServiceLocator.getClipboardManager().getFile(structureName);
	}
}
