/*
 * Contract for the locals store: add a schematic file, map a name to its stored file, list the
 * entries and expose the directory. JSON persistence, event observers and initialization are
 * inherited.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface LocalStorage extends JsonFileProvider, EnumObservable<LocalEvent, LocalInfo>, Initializable {
	void addFile(@NotNull File locals) throws ConvertException;

	@NotNull
	File getFile(@NotNull String fileName);

	@NotNull
	List<LocalInfo> getLocals();

	File getDirectory();

}
