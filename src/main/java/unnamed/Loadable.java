package unnamed;

import org.json.simple.JSONObject;

/**
 * The version header of a JSON file: written before and checked after the entries.
 */
public interface Loadable {

	/**
	 * Puts the version into the same object that later receives the entries.
	 */
	void writeHeader(@NotNull JSONObject tag);

	/**
	 * @throws IllegalArgumentException if the version is not supported
	 */
	void readHeader(@NotNull JSONObject tag);
}
