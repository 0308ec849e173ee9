package unnamed;

import org.json.simple.JSONObject;

/**
 * Something that can be saved as a JSON {@link JSONObject}.
 */
public interface Displayable {

	/**
	 * Each implementation fills a new object; Storage.toTag gathers these into its entries list.
	 */
	@NotNull
	JSONObject toTag();
}
