/*
 * Read-only view of a listed local schematic, adding its base name, date added and placed count to
 * CreatorInfo.
 */
package unnamed;

import java.util.Date;

public interface LocalInfo extends CreatorInfo {
	@NotNull
	Date getDateAdded();

	@NotNull
	String getFileName();

	int getPlaced();
}
