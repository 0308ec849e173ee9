/*
 * Short JSON keys for the fields of LocalSchematic; each key string also serves as the unique id.
 * Changing a key string leaves existing index entries unreadable under it.
 */
package unnamed;

public enum LocalSchematicKey implements IdentifiedKey {
	FILE_NAME("fin"),
	DATE_ADDED("dat"),
	PLACED("pqu"),
	BLOCKS("blk"),
	DIM("dim"),
	OFFSET("off");

	@NotNull
	private final String key;

	LocalSchematicKey(@NotNull String key) { this.key = key; }

	@NotNull
	public String getKey() { return key; }

	@NotNull
	@Override
	public Object getUID() { return getKey(); }

}
