/*
 * The one header key of the locals index, "vers", which holds the format version; the key also
 * serves as its id.
 */
package unnamed;

public enum LocalsHeaderKey implements IdentifiedKey {
	VERSION("vers");

	@NotNull
	private final String mKey;

	LocalsHeaderKey(@NotNull String key) { mKey = key; }

	@NotNull
	public String getKey() { return mKey; }

	@NotNull
	@Override
	public Object getUID() { return getKey(); }
}
