/*
 * WorldInfoProvider backed by fields that callers fill in through setWorld, setPlayer and
 * setEnabled. The getters throw IllegalStateException until the player or world they need has been
 * set.
 */
package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class PlayerWorldInfo implements WorldInfoProvider {
	@Nullable
	private PlayerEntity player;

	@Nullable
	private WorldSaveInfo saveInfo;

	private boolean enabled;

	/**
	 * Steps a quarter-turn index forward, wrapping 3 back to 0.
	 */
	private static int nextRotation(int i) {
		return (i + 1) % 4;
	}


	@NotNull
	@Override
	public WorldSaveInfo getSaveInfo() throws IllegalStateException {
		if (saveInfo == null) {
			throw new IllegalStateException();
		}
		return saveInfo;
	}

	@NotNull
	@Override
	public BlockPosition getPlayerPosition() throws IllegalStateException {
		if (player == null) {
			throw new IllegalStateException();
		}
		
		// Subtracting 0.5 before rounding maps each coordinate to the block below it. For example,
		// 3.7 gives round(3.2) = 3, and -0.2 gives round(-0.7) = -1.
		int playerX = (int) Math.round(player.func_226277_ct_() - 0.5);
		int playerY = (int) Math.round(player.func_226278_cu_() - 0.5);
		int playerZ = (int) Math.round(player.func_226281_cx_() - 0.5);
		
		return new BlockPositionImpl(playerX, playerY, playerZ);
	}

	@Override
	public int getPlayerRotation() throws IllegalStateException {
		if (player == null) {
			throw new IllegalStateException();
		}
		// The & 3 mask keeps any int result, negative ones included, in 0 to 3; for example, -1
		// becomes 3.
		return MathHelper.func_76128_c(player.field_70177_z * 4.0 / 360.0 + 0.5) & 3;
	}

	@Override
	public int getRotationIndex() throws IllegalStateException {
		// One quarter-step ahead of getPlayerRotation: 0 gives 1, and 3 gives 0.
		return nextRotation(getPlayerRotation());
	}


	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isDisabled() {
		return !enabled;
	}


	public void setWorld(@Nullable World world) {

		// A null world clears the save info, so getSaveInfo throws again until a world is set.
		if (world == null) {
			saveInfo = null;
		} else {
			saveInfo = new WorldSaveInfoImpl(world.func_217485_w().func_75765_b(), world.func_72905_C());
		}
	}

	public void setPlayer(@Nullable PlayerEntity player) {
		this.player = player;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
