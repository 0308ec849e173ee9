/*
 * Places a schematic in one fixed block order, and lets the base placer read the file and back up
 * the target area at the same time. readStructure opens a SchematicFileReader on the reader
 * thread, and prepareStructure then builds the position transform and releases the prepared latch.
 * createBackup runs on the other thread and polls that latch. Once the latch is released, it scans
 * the world box the transformed structure will cover into a timestamped file. placeBlocksCompact
 * then pulls one state per cell from the reader and writes each translated cell into the world.
 * cleanup drops the per-run state so the instance can be used again.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;

public class CompactStructurePlacer extends StructurePlacer {

    /**
     * Created by readStructure and consumed in placeBlocksCompact, which calls getState once for
     * each cell.
     */
    private SchematicReader reader;
    /**
     * Maps structure-local cell indices to world positions; it is set by prepareStructure and read
     * by both createBackup and placeBlocksCompact.
     */
    private PositionTranslator transform;
    private BlockArea dimension;
    /**
     * Counted down once prepareStructure has stored transform and dimension; a CountDownLatch
     * cannot be re-armed, so cleanup replaces it for the next run.
     */
    private CountDownLatch prepared = new CountDownLatch(1);

    @Override
    @NotNull
    protected BlockArea readStructure(@NotNull final File file) throws ConvertException {

        try {

            reader = new SchematicFileReader(file, BlockPalette.DEFAULT);
            return reader.getDimensions();

        } catch (final IOException e) {

            // An IOException becomes a ConvertException with the COMPOUND code and an empty
            // message; the base reader thread stores it in error.
            throw new ConvertException(ConvertErrorCode.COMPOUND, "", e);
        }
    }

    @Override
    @NotNull
    protected PlaceMode determineMode() {
        // Always compact, so the base class runs placeCompact and never calls placeBlocksExtended,
        // updateLights or updateChunks.
        return PlaceMode.PLACE_COMPACT;
    }

    @Override
    protected void prepareStructure(@NotNull final BlockPosition pos,
                                    @NotNull final BlockArea dimension,
                                    @NotNull final RotationDirection rot,
                                    @NotNull final MirrorMode mirror) {

        transform = StructureTransformFactory.createTransform(pos, dimension, rot, mirror);
        this.dimension = dimension;
        // Both fields are assigned before the countdown, so the thread that returns from await in
        // createBackup sees them set.
        prepared.countDown();
    }

    @Override
    @NotNull
    protected File createBackup() {

        // the area is known once the structure is read (in parallel); no backup if reading fails
        try {
            // A timed wait inside a loop lets the thread notice a read failure; if the read fails,
            // countDown is never reached, and a plain await would block forever.
            while (!prepared.await(50, TimeUnit.MILLISECONDS)) {
                // Gives up without scanning and returns the same File(".") that the base class
                // uses as its default backupFile.
                if (error != null) return new File(".");
            }
            final BlockPos first = transform.translate(0, 0, 0);
            // Rotation or mirroring can put the far corner before the origin on any axis, so the
            // box is rebuilt from both translated corners with min and abs.
            final BlockPos last = transform.translate(dimension.getSizeX() - 1, dimension.getSizeY() - 1, dimension.getSizeZ() - 1);
            // Per accessor pair, the smaller value is taken: if one corner gives 10 and the other
            // 7, the start is 7 and the size is |7-10|+1 = 4.
            final BlockPosition start = new BlockPositionImpl(Math.min(first.func_177958_n(), last.func_177958_n()),
                    Math.min(first.func_177956_o(), last.func_177956_o()), Math.min(first.func_177952_p(), last.func_177952_p()));
            final BlockArea area = new Dimension2(Math.abs(last.func_177958_n() - first.func_177958_n()) + 1,
                    Math.abs(last.func_177956_o() - first.func_177956_o()) + 1, Math.abs(last.func_177952_p() - first.func_177952_p()) + 1);
            // The name combines the current millis with the .schematic extension, so repeated
            // backups land in distinct files under backups/.
            final File backup = new File(Services.ismDirectory, "backups/backup-" + System.currentTimeMillis() + SchematicFiles.SCHEMATIC_EXTENSION);
            // Scans the world box starting at start with size area into the backup file, passing a
            // zero position as the last position argument.
            ScannerDefault.scan(new ScanRequest("backup", "", "", "", "", -1), start, area, new BlockPositionImpl(0, 0, 0), backup);
            return backup;
        } catch (final InterruptedException | RemoteException e) {
            // Interruption or a remote failure is rethrown unchecked; the base thread catches it
            // and stores it in error, which fails place.
            throw new IllegalStateException("backup failed", e);
        }
    }

    @Override
    protected void placeBlocksCompact(final boolean placeAir) {

        final BlockArea dimension = reader.getDimensions();
        // maxBlocks is the full volume, and currentBlocks climbs to it, so getProgress can report
        // completion while the loops run.
        maxBlocks = dimension.getVolume();
        final int w = dimension.getSizeX();
        final int h = dimension.getSizeY();
        final int l = dimension.getSizeZ();

        final BlockState airState = Blocks.field_150350_a.func_176223_P();

        // The loops run from h outermost through w to l innermost, and getState is consumed in
        // exactly that order, so the reader's sequence must match it; cells are translated as (j,
        // i, k).
        for (int i = 0; i < h; i++) {

            for (int j = 0; j < w; j++) {

                for (int k = 0; k < l; k++) {

                    final BlockState state = reader.getState();

                    // A state that is the same instance as airState is skipped unless placeAir is
                    // set.
                    if (placeAir || (state != airState)) {

                        WorldAccess.getWorld().func_175656_a(transform.translate(j, i, k), state);
                    }

                    // Counted for every cell, skipped air included, so a 2×3×4 structure always
                    // ends with currentBlocks = 24 = maxBlocks.
                    currentBlocks++;
                }
            }
        }
    }

    @Override
    protected void placeBlocksExtended(final boolean placeAir) {
        //IGNORE
    }

    @Override
    protected void updateLights() {
        //IGNORE
    }

    @Override
    protected void updateChunks() {
        //IGNORE
    }

    /**
     * The base compact path does call addEntities and finishPlacement, but here they do nothing.
     */
    @Override
    protected void addEntities() {
        //IGNORE
    }

    @Override
    protected void finishPlacement() {
        //IGNORE
    }

    @Override
    protected void cleanup() {

        reader = null;
        transform = null;
        dimension = null;
        // Fresh latch so the next run's createBackup waits for that run's prepareStructure.
        prepared = new CountDownLatch(1);
    }
}
