package unnamed;

import java.io.Serializable;

/**
 * A block position in a Minecraft world.
 */
public interface BlockPosition extends Serializable {

	int getX();

	int getY();

	int getZ();

	@NotNull
	default BlockPosition add(int x, int y, int z) {
		return new BlockPositionImpl(getX() + x, getY() + y, getZ() + z);
	}

	/**
	 * @return this position moved by the sizes of the area
	 */
	@NotNull
	default BlockPosition offset(@NotNull BlockArea area) {
		return add(area.getDimX(), area.getDimY(), area.getDimZ());
	}

	default double distanceTo(@NotNull BlockPosition other) {
		final double dx = getX() - other.getX();
		final double dy = getY() - other.getY();
		final double dz = getZ() - other.getZ();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * @return the position packed into a long as Minecraft packs it (x: 26 bits, z: 26 bits, y: 12 bits), see
	 * {@link PackedBlockPosition}
	 */
	default long toLong() {
		return ((long) getX() & PackedBlockPosition.XZ_MASK) << PackedBlockPosition.X_SHIFT
				| ((long) getZ() & PackedBlockPosition.XZ_MASK) << PackedBlockPosition.Z_SHIFT
				| (long) getY() & PackedBlockPosition.Y_MASK;
	}
}
