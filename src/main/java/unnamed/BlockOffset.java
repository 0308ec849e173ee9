package unnamed;

import org.json.simple.JSONObject;

/**
 * The offset of a structure from the position it is placed at (the WorldEdit offset of a schematic).
 */
public interface BlockOffset extends BlockPosition, Displayable {

	/**
	 * Writes x, y and z under the Axis keys that BlockOffsetImpl(JSONObject) reads back.
	 */
	@Override
	@NotNull
	default JSONObject toTag() {
		final JSONObject tag = new JSONObject();
		TagWriter.putInt(tag, Axis.X, getX());
		TagWriter.putInt(tag, Axis.Y, getY());
		TagWriter.putInt(tag, Axis.Z, getZ());
		return tag;
	}
}
