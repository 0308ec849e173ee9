package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An NBT compound as {@link NbtReader} reads it: names to values (Byte, Short, Integer, Long, Float, Double, byte[],
 * String, List, CompoundTag, int[], long[]).
 */
public class CompoundTag {

	private final Map<String, Object> values = new HashMap<>();

	void put(@NotNull String name, @NotNull Object value) {
		values.put(name, value);
	}

	public boolean contains(@NotNull String name) {
		return values.containsKey(name);
	}

	/**
	 * @return the number under the name as int, 0 if there is none
	 */
	public int getInt(@NotNull String name) {
		final Object value = values.get(name);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * @return the byte array under the name, an empty one if there is none
	 */
	@NotNull
	public byte[] getByteArray(@NotNull String name) {
		final Object value = values.get(name);
		return value instanceof byte[] ? (byte[]) value : new byte[0];
	}
}
