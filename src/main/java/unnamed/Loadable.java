package unnamed;

/**
 * The version header of a JSON file: written before and checked after the entries.
 */
public interface Loadable {

	void writeHeader(@NotNull Tag tag);

	/**
	 * @throws IllegalArgumentException if the version is not supported
	 */
	void readHeader(@NotNull Tag tag);
}
