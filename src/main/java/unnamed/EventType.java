package unnamed;

/**
 * Events of the favorites and of the library, keys for their listeners.
 */
public enum EventType {
	FAVORITE_ADDED,
	FAVORITE_REMOVED,
	/**
	 * A project or collection left the library (payload: its {@link StructureHandle}).
	 */
	PROJECT_REMOVED,
	COLLECTION_REMOVED,
	CREATOR_REMOVED
}
