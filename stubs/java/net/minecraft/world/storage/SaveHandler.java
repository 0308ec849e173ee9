// Stands in for Minecraft's SaveHandler: where a world is saved.
package net.minecraft.world.storage;

import java.io.File;

public class SaveHandler {

	private final File worldDirectory;

	public SaveHandler(File worldDirectory) {
		this.worldDirectory = worldDirectory;
	}

	/** getWorldDirectory */
	public File func_75765_b() {
		return this.worldDirectory;
	}
}
