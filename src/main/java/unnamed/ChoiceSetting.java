package unnamed;

import org.json.simple.JSONObject;

/**
 * A single selection setting.
 * 
 *
 */
public class ChoiceSetting extends AbstractSetting<String> {
	private String[] options;

	public ChoiceSetting(@NotNull UniqueKey<String> key, @NotNull String defaultValue,
	                     @NotNull String...options) {
		super(key, defaultValue);

		// An empty list, or a default outside the options, is rejected, so the value always starts
		// as one of the options.
		if (options.length == 0) {
			throw new IllegalArgumentException("empty list");
		} else if (!contains(options, defaultValue)) {
			throw new IllegalArgumentException("default value not in options");
		}

		this.options = options;
	}

	public static boolean
	contains(String[] arr, String value)
	{
		for (String s : arr) {
			if (s.equals(value)) { return true; }
		}
		return false;
	}

	@Override
	public boolean readFrom(@NotNull JSONObject container) {
		if (container.containsKey(key.getUID())) {
			String value = (String) container.get(key.getUID());
			// Values not listed in options are ignored; the call then returns true without
			// changing anything.
			if (contains(options, value)) {
				return setValue(value);
			}
		}
		return true;
	}

	/**
	 * Gets the index of the current selection into the options array.
	 * Throws an {@code IllegalArgumentException} if the current selection isn't listed in the
	 * options array.
	 *
	 * @return the index of the current selection.
	 */
	public int
	getSelectedIndex()
	{
		// Returns the first position whose option equals the current value.
		for (int  i = 0; i < options.length; i++) {
			if (isOption(options[i])) { return i; }
		}
		throw new IllegalArgumentException();
	}

	public boolean
	isOption(String option)
	{
		return option.equals(value);
	}

	public String[] getOptions() {
		return options;
	}
}
