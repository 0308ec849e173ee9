/*
 * A world's save file and seed, Serializable so that WorldInfoRemote.getSaveInfo can return it.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public interface WorldSaveInfo extends Serializable {
	@NotNull
	File getFile();

	long getSeed();
}
