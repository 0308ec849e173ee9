/*
 * Integer setting that loads its value from a JSON object under its key's UID.
 */
package unnamed;

import org.json.simple.JSONObject;

/**
 * A setting holding an integer value.
 * 
 *
 */
public class IntegerSetting extends AbstractSetting<Integer> {
    public IntegerSetting(@NotNull UniqueKey<String> key, @NotNull Integer defaultValue) {
		super(key, defaultValue);
	}

	private static Integer readInt(JSONObject container, Object key) {
		Object value = container.get(key);
		// The JSON parser yields whole numbers as Long, so they are narrowed to int; a value
		// outside the int range wraps, e.g. 4294967301 becomes 5.
		if (value instanceof Long) {
			value = (int) ((long) (Long) value);
		}
		return (Integer) value;
	}

	@Override
	public boolean readFrom(@NotNull JSONObject container) {
		if (container.containsKey(key.getUID())) {
			return setValue(readInt(container,  key.getUID()));
		}
		return true;
	}
}
