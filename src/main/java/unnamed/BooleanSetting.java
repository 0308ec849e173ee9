/*
 * On-off setting that loads its value from a JSON object under its key's UID.
 */
package unnamed;

import org.json.simple.JSONObject;

/**
 * An on-off setting.
 * 
 *
 */
public class BooleanSetting extends AbstractSetting<Boolean> {
	public
	BooleanSetting(@NotNull UniqueKey<String> key, boolean defaultValue)
	{
		super(key, defaultValue);
	}

	@Override
	public
	boolean
	readFrom(@NotNull JSONObject container)
	{
		// The stored value is cast straight to boolean, and an absent key leaves the value
		// unchanged but still returns true.
		if (container.containsKey(key.getUID())) {
			return setValue((boolean) container.get(key.getUID()));
		}
		return true;
	}
}
