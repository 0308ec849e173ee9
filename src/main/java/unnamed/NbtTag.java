package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A tag of Minecraft's binary NBT format.
 */
public interface NbtTag {

	void write(@NotNull DataOutput output) throws IOException;

	void read(@NotNull DataInput input, int depth, @NotNull SizeTracker tracker) throws IOException;

	/**
	 * @return the NBT type id of the tag
	 */
	byte getId();

	@NotNull
	NbtTag copyTag();

	@NotNull
	default String getValue() {
		return toString();
	}
}
