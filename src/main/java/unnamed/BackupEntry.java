/*
 * Contract for a recorded structure placement: where it came from, its name, corner, size,
 * rotation and date, plus calls to place it again, start its backup and check or delete that
 * backup.
 */
package unnamed;

import java.util.Date;

public interface BackupEntry {
    /**
     * In BackupRecord, rotation indexes RotationDirection.values() and overwrite first restores
     * the area the backup covers.
     */
    void place(@NeverNull String dirPath, @NeverNull RepositionSettings opts, @NeverNull BlockPosition corner, int dimX, int dimZ, int rotation, boolean overwrite);

    void startBackup();
    /**
     * Deletes the backup file, if it exists, and clears the stored backup path.
     */
    void deleteBackup();

    boolean backupExists();

    @NeverNull PlacedSourceType getSource();
    @NeverNull PlacedType getType();
    @NeverNull String getStructureName();
    @NeverNull String getFolderName();
    @NeverNull BlockPosition getCorner();
    @NeverNull BlockArea getSize();
    int getBlockCount();
    @NeverNull BlockPosition getBounds();
    @NeverNull Date getDatePlaced();

    int getDimX();
    int getDimZ();
    int getRotation();
}
