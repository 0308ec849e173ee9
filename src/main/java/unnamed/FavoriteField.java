package unnamed;

import org.json.simple.JSONObject;

/**
 * Die enum für die Tags in einem Favoriten-JSONObject
 */
public enum FavoriteField
implements IdentifiedKey
{
	/**
	 * These keys are the JSON field names in saved favorites. Changing them breaks matching with
	 * existing files.
	 */
	PROJECT_URL("purl"),
	PID("pid");

	@NotNull
	private final String key;

	FavoriteField(@NotNull String key)
	{
		this.key = key;
	}

	@NotNull
	public String getKey()
	{
		return key;
	}

	@NotNull
	@Override
	public Object getUID()
	{
		return getKey();
	}
}
