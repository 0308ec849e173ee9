/*
 * Base record of a placed structure that owns at most one schematic backup, kept in the backups
 * folder under its store's directory. Constructors build a record from a new placement, from an
 * earlier entry placed again elsewhere, or from a JSON tag that toTag writes back with the same
 * keys. place and startBackup hand their work to background threads that call the command service.
 * startBackup restores the backed-up area and then deletes the backup. place can first restore the
 * old area, then places the structure file at a new corner. The backup that place produces reaches
 * the new record through the newBackup future, which that record's constructor subscribes to.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import org.json.simple.JSONObject;

public abstract class BackupRecord implements BackupEntry, Displayable {

    @NeverNull
    private static final String EMPTY = "";
    /**
     * Relative folder, with a trailing separator, that createBackupName and getBackupFile resolve
     * against the store directory.
     */
    @NeverNull
    private static final String BACKUP_DIR = "backups" + Lines.PATH_SEPARATOR;

    @NeverNull
    protected final PlacedSourceType source;
    @NeverNull
    protected final String structureName;
    @NeverNull
    protected final BlockArea size;
    /**
     * Footprint extents used for bounds; they are kept apart from size and are not derived from it
     * here.
     */
    protected final int dimX, dimZ;
    /**
     * bounds is never stored; every constructor recomputes it as the corner offset by dimX, the
     * size's height and dimZ.
     */
    @NeverNull
    private final BlockPosition corner, bounds;
    @NeverNull
    private final PlacedType type;
    @NeverNull
    private final Date datePlaced;
    @NeverNull
    private final BackupStore store;
    private final int rotation, blockCount;
    /**
     * Base name of the backup schematic, without folder or extension; the empty string means no
     * backup, and deleteBackup sets it to that.
     */
    protected String backupPath;
    /** the backup the Minecraft side wrote when {@link #place} put this structure elsewhere; the new entry keeps it */
    @NeverNull
    private final CompletableFuture<File> newBackup = new CompletableFuture<>();


    /**
     * New placement with a given placement date; block count and size come from creatorInfo.
     */
    protected BackupRecord(
            @NeverNull BackupStore store,
            @NeverNull PlacedType type,
            @NeverNull PlacedSourceType source,
            @NeverNull String structureName,
            @NeverNull CreatorInfo creatorInfo,
            @NeverNull BlockPosition corner,
            int rotation,
            int dimX,
            int dimZ,
            @NeverNull Date datePlaced) {
        this.store = store;

        this.type = type; this.source = source;
        this.structureName = structureName;

        this.blockCount = creatorInfo.getBlockCount();
        this.size = creatorInfo.getSize();
        this.corner = corner;
        this.rotation = rotation;
        this.dimX = dimX; this.dimZ = dimZ;
        this.bounds = this.corner.offset(
            new Dimension2(dimX, creatorInfo.getSize().getHeight(), dimZ)
        );

        // Runs only after store and structureName are set because it reads both, so a new record
        // takes a name that no existing schematic uses yet.
        this.backupPath = createBackupName();
        this.datePlaced = datePlaced;
    }

    /**
     * Same as the constructor above, but stamps the current time as the placement date.
     */
    protected BackupRecord(
            @NeverNull BackupStore store,
            @NeverNull PlacedType type,
            @NeverNull PlacedSourceType source,
            @NeverNull String structureName,
            @NeverNull CreatorInfo creatorInfo,
            @NeverNull BlockPosition corner,
            int rotation,
            int dimX,
            int dimZ) {
        this.store = store;

        this.type = type; this.source = source;
        this.structureName = structureName;

        this.blockCount = creatorInfo.getBlockCount();
        this.size = creatorInfo.getSize();
        this.corner = corner;
        this.rotation = rotation;
        this.dimX = dimX; this.dimZ = dimZ;
        this.bounds = this.corner.offset(
            new Dimension2(dimX, creatorInfo.getSize().getHeight(), dimZ)
        );

        this.backupPath = createBackupName();
        this.datePlaced = new Date();
    }

    /**
     * re-placement of {@code origin} at another corner
     */
    protected BackupRecord(
            @NeverNull BackupStore store,
            @NeverNull PlacedType type,
            @NeverNull BackupEntry origin,
            @NeverNull BlockPosition corner,
            int rotation,
            int dimX,
            int dimZ) {
        this.store = store;

        this.type = type; this.source = origin.getSource();
        this.structureName = origin.getStructureName();

        // Block count and size come from the origin, so the structure keeps its measurements while
        // taking the new corner, rotation and footprint.
        this.blockCount = origin.getBlockCount();
        this.size = origin.getSize();
        this.corner = corner;
        this.rotation = rotation;
        this.dimX = dimX; this.dimZ = dimZ;
        this.bounds = this.corner.offset(new Dimension2(dimX, size.getHeight(), dimZ));

        this.backupPath = createBackupName();
        this.datePlaced = new Date();
        // When the origin's place thread finishes, the backup it produced is moved into this
        // record's own backup file. If the future is already complete, thenAccept runs keepBackup
        // at once on this thread. Origins of other types hand over no backup.
        if (origin instanceof BackupRecord) ((BackupRecord) origin).newBackup.thenAccept(this::keepBackup);
    }

    /**
     * reading/loading backup data
     */
    protected BackupRecord(@NeverNull BackupStore store, @NeverNull JSONObject tag) {
        this.store = store;
        // Reads every field that toTag writes, so a key added there must also be read here; the
        // stored backup path is taken as is and no fresh name is chosen.
        this.corner = new PackedBlockPosition(TagReader.getLong(tag, BackupTag.CORNER));
        this.datePlaced = TagReader.getDate(tag, BackupTag.DATE_PLACED);
        this.backupPath = TagReader.getString(tag, BackupTag.PATH_BACK_UP);
        this.structureName = TagReader.getString(tag, BackupTag.STRUCTURE_NAME);
        this.rotation = TagReader.getInt(tag, BackupTag.ROT);
        this.blockCount = TagReader.getInt(tag, BackupTag.BLOCKS);
        this.dimX = TagReader.getInt(tag, BackupTag.DIM_X);
        this.dimZ = TagReader.getInt(tag, BackupTag.DIM_Z);
        this.size = new Dimension2(TagReader.getTag(tag, BackupTag.DIM));
        // Source and type are stored as uid integers; fromUid throws IllegalArgumentException on
        // an unknown value, and that aborts loading this record.
        this.source = PlacedSourceType.fromUid(TagReader.getInt(tag, BackupTag.SOURCE));
        this.type = PlacedType.fromUid(TagReader.getInt(tag, BackupTag.TYPE));
        this.bounds = corner.offset(new Dimension2(dimX, size.getHeight(), dimZ));
    }

    /**
     * Writes the fields the JSON constructor reads, keyed by BackupTag; the corner is packed into
     * one long and bounds is left out.
     */
    @Override @NeverNull public JSONObject toTag() {
        final JSONObject tag = new JSONObject();
        TagWriter.putString(tag, BackupTag.PATH_BACK_UP, backupPath);
        TagWriter.putString(tag, BackupTag.STRUCTURE_NAME, structureName);
        TagWriter.putLong(tag, BackupTag.CORNER, corner.toLong());
        TagWriter.putDate(tag, BackupTag.DATE_PLACED, datePlaced);
        TagWriter.putInt(tag, BackupTag.ROT, rotation);
        TagWriter.putInt(tag, BackupTag.BLOCKS, blockCount);
        TagWriter.putInt(tag, BackupTag.DIM_X, dimX);
        TagWriter.putInt(tag, BackupTag.DIM_Z, dimZ);
        TagWriter.putTag(tag, BackupTag.DIM, size.toTag());
        TagWriter.putIntObject(tag, BackupTag.SOURCE, source.getUid());
        TagWriter.putIntObject(tag, BackupTag.TYPE, type.getUid());
        return tag;
    }

    // picks the first sanitized name, numbered from _1 on, that has no schematic in the backups folder yet
    @NeverNull private String createBackupName() {
        int idx = 0;

        final File backupDir = new File(store.getDirectory().getAbsolutePath(), BACKUP_DIR);
        final String absPath = backupDir.getAbsolutePath();

        String result;
        // Example: for structureName House, with House.schematic already present, the first pass
        // tries House, idx becomes 1, and the second pass tries House_1, each passed through
        // Validator.toFileName.
        do {
            result = Validator.toFileName(
                structureName + (idx == 0 ? EMPTY : "_" + idx)
            );
            idx++;
        }
        while (new File(absPath, result + ".schematic").exists());
        return result;
    }

    /**
     * Empty only when backupPath is empty; the file returned may not exist.
     */
    public Optional<File> getBackupFile() {
        if (backupPath.equals(EMPTY))
            return Optional.empty();
        return Optional.of(new File(store.getDirectory(), BACKUP_DIR + backupPath + ".schematic"));
    }

    /** @return the schematic file of the placed structure */
    @NeverNull protected abstract File getStructureFile();

    // the caller deletes the backup right after this call: the old area is restored from a copy
    @Override public void place(
            String dirPath, RepositionSettings opts,
            BlockPosition corner, int dimX, int dimZ, int rotation, boolean overwrite) {
        // The copy is made on the calling thread before place returns, so it survives the caller
        // deleting the original backup; without overwrite nothing is restored.
        final Optional<File> restoreFile = overwrite ? copyBackup() : Optional.empty();
        // All world edits run on a new thread, so place returns before the structure is placed.
        new Thread(() -> {
            try {
                if (restoreFile.isPresent()) {
                    restore(restoreFile.get());
                    // Once the old area is restored, the temporary copy is removed.
                    Files.deleteIfExists(restoreFile.get().toPath());
                }
                // rotation must be a valid index into RotationDirection.values(); the file the
                // command service returns becomes the new record's backup through newBackup.
                newBackup.complete(ServiceLocator.getCommandService().place(getStructureFile(), corner,
                    RotationDirection.values()[rotation], opts.getMirror(), !opts.isIgnoreAir(), dirPath));
            }
            catch (ConvertException | IOException e) { ServiceLocator.getCacheManager().report(e); }
            // A future completes only once, so this null takes effect only after a reported
            // ConvertException or IOException, and the waiting record then skips keepBackup.
            newBackup.complete(null);
        }).start();
    }

    @Override public void startBackup() {
        // The file is resolved before the thread starts; deleteBackup runs only when restore does
        // not throw, so a failed restore keeps the backup.
        final Optional<File> backupFileOpt = getBackupFile();
        new Thread(() -> {
            if (backupFileOpt.isPresent()) try {
                restore(backupFileOpt.get());
                deleteBackup();
            }
            catch (ConvertException e) { ServiceLocator.getCacheManager().report(e); }
        }).start();
    }

    // places the backup of the area back at the corner, air included
    private void restore(@NeverNull File backupFile) throws ConvertException {
        // Placed at this record's own corner with no rotation and no mirror, so the backup returns
        // to where it was taken.
        final File areaBackup = ServiceLocator.getCommandService().place(backupFile, corner,
            RotationDirection.POS_X_POS_Z, MirrorMode.NO_MIRROR, true, structureName);
        if (areaBackup != null) areaBackup.delete(); // the Minecraft side's backup of the structure itself
    }

    /** keeps the Minecraft side's backup of the area this structure overwrote as its backup in the world's backups folder */
    void keepBackup(@Nullable File backup) {
        // Does nothing when backup is null, as after a failed place, or when this record has no
        // backup path; REPLACE_EXISTING overwrites any file already at the target.
        final Optional<File> backupFileOpt = getBackupFile();
        if (backup != null && backupFileOpt.isPresent()) try {
            Files.createDirectories(backupFileOpt.get().getParentFile().toPath());
            Files.move(backup.toPath(), backupFileOpt.get().toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e) { ServiceLocator.getCacheManager().report(e); }
    }

    /**
     * Returns a temporary copy of the backup. Returns empty when there is no backup path, the file
     * is missing, or copying fails; a failed copy is reported.
     */
    @NeverNull private Optional<File> copyBackup() {
        final Optional<File> backupFileOpt = getBackupFile();
        if (backupFileOpt.isPresent() && backupFileOpt.get().exists()) try {
            final File copy = File.createTempFile("backup_", ".schematic");
            Files.copy(backupFileOpt.get().toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Optional.of(copy);
        }
        catch (IOException e) { ServiceLocator.getCacheManager().report(e); }
        return Optional.empty();
    }

    @Override public void deleteBackup() {
        final Optional<File> backupFileOpt = getBackupFile();
        if (backupFileOpt.isPresent()) try {
            Files.deleteIfExists(backupFileOpt.get().toPath());
        }
        catch (IOException e) { ServiceLocator.getCacheManager().report(e); }

        // store.save runs only when the path actually changes, so repeated calls do not save the
        // store again.
        if (!backupPath.equals(EMPTY)) {
            backupPath = EMPTY;
            store.save();
        }
    }

    @NeverNull public BackupStore getStore() {
        return store;
    }

    /**
     * True only when a backup path is set and that file exists on disk.
     */
    @Override public boolean backupExists() {
        final Optional<File> backupFileOpt = getBackupFile();
        return backupFileOpt.isPresent() && backupFileOpt.get().exists();
    }

    /**
     * The last element of the store directory's path, not a stored value.
     */
    @NeverNull @Override public String getFolderName() {
        return store.getDirectory().getName();
    }

    @NeverNull @Override public PlacedType getType() {
        return type;
    }

    @NeverNull @Override public Date getDatePlaced() {
        return datePlaced;
    }

    @NeverNull @Override public PlacedSourceType getSource() {
        return source;
    }

    @NeverNull @Override public String getStructureName() {
        return structureName;
    }

    @NeverNull @Override public BlockPosition getCorner() {
        return corner;
    }

    @NeverNull @Override public BlockPosition getBounds() {
        return bounds;
    }

    @Override public int getBlockCount() {
        return blockCount;
    }

    @Override public int getRotation() {
        return rotation;
    }

    @Override public int getDimX() {
        return dimX;
    }

    @Override public int getDimZ() {
        return dimZ;
    }

    @NeverNull @Override public BlockArea getSize() {
        return size;
    }
}
