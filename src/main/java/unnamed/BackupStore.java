/*
 * Contract for a directory-based set of backup entries: add, list, filter by SortOrder, check for
 * a world save, and save.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface BackupStore {
    void save();

    void add(@NeverNull BackupEntry backupEntry);

    boolean hasEntry(@NeverNull WorldSaveInfo worldSaveInfo);

    @NeverNull List<BackupEntry> findEntries(@NeverNull SortOrder filter, boolean isClient);

    @NeverNull File getDirectory();

    @NeverNull List<BackupEntry> getAll();
}
