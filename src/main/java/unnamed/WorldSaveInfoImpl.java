/*
 * Holder with final fields for a world's save file and seed. PlayerWorldInfo.setWorld builds a new
 * one each time it receives a non-null world.
 */
package unnamed;

import java.io.File;

public class WorldSaveInfoImpl implements WorldSaveInfo {
	@NotNull
	private final File file;

	private final long seed;

	public WorldSaveInfoImpl(@NotNull File file, long seed) {
		this.file = file;
		this.seed = seed;
	}

	@NotNull
	@Override
	public final File getFile() {
		return file;
	}

	@Override
	public final long getSeed() {
		return seed;
	}
}
