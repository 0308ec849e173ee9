/*
 * Lists all backup entries and returns the store for a given WorldSaveInfo.
 */
package unnamed;

import java.util.List;

public interface BackupProvider extends Initializable {
    @NeverNull List<BackupEntry> getBackups();

    @NeverNull BackupStore getStore(@NeverNull WorldSaveInfo saveInfo);
}
