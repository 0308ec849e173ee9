/*
 * Parses an uncompressed NBT stream: read checks and skips the root header, then readPayload
 * recurses by tag id and returns boxed primitives, arrays, Lists for lists and CompoundTags for
 * compounds.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads Minecraft's binary NBT format (not compressed) into {@link CompoundTag}s.
 */
public final class NbtReader {

	private NbtReader() {}

	/**
	 * Reads the root tag, which must be a named compound.
	 */
	@NotNull
	public static CompoundTag read(@NotNull DataInput input) throws IOException {
		// Id 10 is the compound tag; the root's name is then read by readUTF and dropped.
		if (input.readByte() != 10) {
			throw new IOException("Root tag must be a named compound tag");
		}
		input.readUTF();
		return (CompoundTag) readPayload(input, (byte) 10);
	}

	@NotNull
	private static Object readPayload(@NotNull DataInput input, byte id) throws IOException {
		switch (id) {
			case 1: return input.readByte();
			case 2: return input.readShort();
			case 3: return input.readInt();
			case 4: return input.readLong();
			case 5: return input.readFloat();
			case 6: return input.readDouble();
			case 7: {
				final byte[] bytes = new byte[input.readInt()];
				input.readFully(bytes);
				return bytes;
			}
			case 8: return input.readUTF();
			case 9: {
				// List elements carry no id or name of their own; an empty list whose element id
				// is 0 reads size 0 and returns without ever reaching the default case.
				final byte elementId = input.readByte();
				final int size = input.readInt();
				final List<Object> list = new ArrayList<>();
				for (int i = 0; i < size; i++) {
					list.add(readPayload(input, elementId));
				}
				return list;
			}
			case 10: {
				final CompoundTag compound = new CompoundTag();
				byte childId;
				// Children repeat until the end tag 0, each one written as id, name, payload.
				while ((childId = input.readByte()) != 0) {
					final String name = input.readUTF();
					compound.put(name, readPayload(input, childId));
				}
				return compound;
			}
			case 11: {
				final int[] ints = new int[input.readInt()];
				for (int i = 0; i < ints.length; i++) {
					ints[i] = input.readInt();
				}
				return ints;
			}
			case 12: {
				final long[] longs = new long[input.readInt()];
				for (int i = 0; i < longs.length; i++) {
					longs[i] = input.readLong();
				}
				return longs;
			}
			default: throw new IOException("Unknown NBT tag type " + id);
		}
	}
}
