package unnamed;

import net.minecraft.world.World;

/**
 * The world the player is in (set by the mod on world load and unload).
 */
public final class WorldAccess {

	@Nullable
	private static volatile World world;

	private WorldAccess() {}

	@NotNull
	public static World getWorld() throws IllegalStateException {
		final World current = world;
		if (current == null) {
			throw new IllegalStateException("no world loaded");
		}
		return current;
	}

	public static void setWorld(@Nullable World world) {
		WorldAccess.world = world;
	}
}
