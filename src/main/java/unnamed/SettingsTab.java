/*
 * Settings tabs, each with a key that also serves as its UID, a path segment and an index.
 */
package unnamed;

public enum SettingsTab implements IdentifiedKey {
	SETTINGS_GENERAL("settingsGeneral", "general/", 0),
	SETTINGS_SEARCH("settingsSearch", "search/", 1),
	SETTINGS_PRIVACY("settingsPrivacy", "privacy/", 2);

	@Cw
	private final String	key;

	@Cw
	private final String	path;
	private final int		index;

	SettingsTab(final @Cw String mUID, final @Cw String path, final int pIndex) {
		key = mUID;
		this.path = path;
		index = pIndex;
	}

	@Override
	public String toString() {
		// Prints only the key under the label mUID, for example
		// EViewSetting{mUID='settingsSearch'}.
		final StringBuilder sb = new StringBuilder("EViewSetting{");
		sb.append("mUID='").append(key).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Cw
	public String getKey() {
		return key;
	}

	@Cw
	public String getPath() {
		return path;
	}

	/**
	 * Follows declaration order here: 0, 1, 2.
	 */
	public int getIndex() {
		return index;
	}

	@Cw
	@Override
	public Object getUID() {
		return getKey();
	}
}
