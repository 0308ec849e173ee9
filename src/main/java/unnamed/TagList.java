package unnamed;

import org.json.simple.JSONArray;

/**
 * A JSON array (json-simple).
 */
public class TagList extends JSONArray {}
