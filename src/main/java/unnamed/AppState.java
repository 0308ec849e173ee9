/*
 * Lists the three application states RUNNING, CLOSING and CLOSED. Each carries a string key, and
 * through the State interface that key also serves as the state's UID.
 */
package unnamed;

/**
 * Enum mit allen im Programm beachteten Application States
 */
public enum AppState
implements State
{
	RUNNING("running"),
	CLOSING("closing"),
	CLOSED("closed");

	@NotNull
	private final String key;

	AppState(@NotNull String key)
	{
		this.key = key;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("EAppState{");
		sb.append("mUID='").append(key).append('\'');
		sb.append('}');
		return sb.toString();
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
