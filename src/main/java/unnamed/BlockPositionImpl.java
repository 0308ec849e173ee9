/*
 * Holds three final coordinates and compares positions by them.
 */
package unnamed;

import java.util.Objects;

/**
 * An immutable block position.
 */
public class BlockPositionImpl implements BlockPosition {

	private final int x;
	private final int y;
	private final int z;

	public BlockPositionImpl(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Only instances of this class can be equal, so a BlockPosition from an implementation
		// that doesn't extend it is never equal to this one, even with the same coordinates.
		if (!(o instanceof BlockPositionImpl)) {
			return false;
		}
		final BlockPositionImpl other = (BlockPositionImpl) o;
		return x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields equals compares, so equal positions share a hash in sets
		// and maps.
		return Objects.hash(x, y, z);
	}

	@Override
	public String toString() {
		return "BlockPosition{x=" + x + ", y=" + y + ", z=" + z + '}';
	}
}
