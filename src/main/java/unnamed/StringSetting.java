/*
 * String setting that loads its value from a JSON object under its key's UID.
 */
package unnamed;

import org.json.simple.JSONObject;

/**
 * A setting holding a string value.
 * 
 *
 */
public class StringSetting extends AbstractSetting<String> {
	public StringSetting(@NotNull UniqueKey<String> key, @NotNull String defaultValue) {
		super(key, defaultValue);
	}

	@Override
	public boolean readFrom(@NotNull JSONObject container) {
		if (container.containsKey(key.getUID())) {
			final Object value = container.get(key.getUID());
			// A value that is not a String is ignored; like an absent key, it leaves the value
			// unchanged and returns true.
			if (value instanceof String) { return setValue((String) value); }
		}
		return true;
	}
}
