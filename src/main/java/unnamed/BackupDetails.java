/*
 * Backup entry extended with an X/Z offset, display name and description.
 */
package unnamed;

public interface BackupDetails extends BackupEntry {
    int getOffsetX();
    int getOffsetZ();
    @NeverNull String getDisplayName();
    @NeverNull String getDescription();

}
