package unnamed;

/**
 * A key with a unique id; the root of the key family (settings, JSON keys, analytics keys).
 *
 * @param <T> the type the id has
 */
@FunctionalInterface
public interface UniqueKey<T> {

	/**
	 * TagReader uses this id as the key of the JSON object.
	 */
	Object getUID();
}
