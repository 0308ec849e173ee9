package unnamed;

import java.io.File;

/**
 * Something that keeps its data in one JSON file.
 */
public interface JsonFileProvider {

	@NotNull
	File getFile();

	void save();
}
