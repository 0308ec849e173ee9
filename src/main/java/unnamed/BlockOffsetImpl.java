/*
 * Offset whose JSON constructor reads the X, Y and Z ints that BlockOffset.toTag writes.
 */
package unnamed;

import org.json.simple.JSONObject;

/**
 * An immutable {@link BlockOffset}.
 */
public class BlockOffsetImpl extends BlockPositionImpl implements BlockOffset {

	public BlockOffsetImpl(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockOffsetImpl(@NotNull JSONObject tag) {
		super(TagReader.getInt(tag, Axis.X), TagReader.getInt(tag, Axis.Y), TagReader.getInt(tag, Axis.Z));
	}
}
