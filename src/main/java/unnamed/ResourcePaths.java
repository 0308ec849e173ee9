/*
 * Exposes a directory and a subdirectory as strings; initialization is inherited.
 */
package unnamed;

public interface ResourcePaths extends Initializable {
	@NotNull
	String getDirectory();

	@NotNull
	String getSubdirectory();
}
