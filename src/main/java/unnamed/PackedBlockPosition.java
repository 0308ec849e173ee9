package unnamed;

/**
 * A block position decoded from the long of {@link BlockPosition#toLong()}.
 */
public class PackedBlockPosition extends BlockPositionImpl {

	static final int X_SHIFT = 38;
	static final int Z_SHIFT = 12;
	static final long XZ_MASK = (1L << 26) - 1;
	static final long Y_MASK = (1L << 12) - 1;

	public PackedBlockPosition(long packed) {
		super((int) (packed >> X_SHIFT), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}
}
