/*
 * Maps a player's three coordinates to block coordinates; Math.round(v - 0.5) equals floor(v), so
 * 3.7 gives 3 and -0.3 gives -1.
 */
package unnamed;

import net.minecraft.entity.player.PlayerEntity;

/**
 * The block a player stands in.
 */
public final class PlayerWrapper {

	private PlayerWrapper() {}

	@NotNull
	public static BlockPosition wrap(@NotNull PlayerEntity player) {
		return new BlockPositionImpl((int) Math.round(player.func_226277_ct_() - 0.5), (int) Math.round(player.func_226278_cu_() - 0.5),
				(int) Math.round(player.func_226281_cx_() - 0.5));
	}
}
