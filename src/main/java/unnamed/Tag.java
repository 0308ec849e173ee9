package unnamed;

import org.json.simple.JSONObject;

/**
 * A JSON object (json-simple); {@link #toJSONString()} gives its JSON text.
 */
public class Tag extends JSONObject {}
