/*
 * Runs a structure placement in fixed phases, with subclasses supplying each phase through
 * abstract hooks. place takes a single permit, so a concurrent caller gets IllegalStateException.
 * It then starts two threads, one that reads and prepares the structure and one that removes the
 * bounding box and creates a backup, and waits for both. Next it runs the compact or extended path
 * chosen by determineMode and returns the stats with the backup file. Worker threads report
 * failures through the shared error field, and subclasses update the protected counters that
 * getProgress snapshots. Every run ends with reset, then cleanup, then releasing the permit.
 */
package unnamed;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public abstract class StructurePlacer implements RemotePlacer {

    /** the permit is used as lock for the place method */
    private final Semaphore permit = new Semaphore(1);
    /**
     * Written by whichever worker thread fails (a later failure overwrites an earlier one) and
     * checked after each latch wait; subclasses may also poll it, as
     * CompactStructurePlacer.createBackup does. reset clears it.
     */
    protected Exception error;
    /**
     * Subclasses set the max and current counters while placing; getProgress reports them and
     * reset zeroes them.
     */
    protected int maxBlocks;
    protected int maxLights;
    protected int maxChunks;
    protected int maxEntities;
    protected int currentBlocks;
    protected int currentLights;
    protected int currentChunks;
    protected int currentEntities;
    /**
     * A CopyOnWriteArraySet lets several worker threads add and remove phases while getProgress
     * iterates it from a remote call thread.
     */
    @NotNull
    private Set<PlaceState> states;
    /**
     * Starts as File(".") and is replaced by createBackup's result; it is returned unchanged if
     * the backup thread fails before assigning it.
     */
    @NotNull
    private File backupFile;
    @NotNull
    private Stopwatch2 timer;
    /**
     * Written by the reader thread; place reads it only after awaitLatch, and CountDownLatch
     * ordering makes that write visible.
     */
    @NotNull
    private PlaceMode mode;

    public StructurePlacer() {

        this.error = null;
        this.maxBlocks = 0;
        this.maxLights = 0;
        this.maxChunks = 0;
        this.maxEntities = 0;
        this.currentBlocks = 0;
        this.currentLights = 0;
        this.currentChunks = 0;
        this.currentEntities = 0;
        this.states = new CopyOnWriteArraySet<>();
        this.backupFile = new File(".");
        this.timer = new Stopwatch2();
        this.mode = PlaceMode.NOT_DETERMINED;
    }

    @Override
    @NotNull
    public final Pair<PlacementStats, File> place(@NotNull final File file,
                                                  @NotNull final BlockPosition pos,
                                                  @NotNull final RotationDirection rot,
                                                  @NotNull final MirrorMode mirror,
                                                  final boolean placeAir) throws ConvertException {

        //Acquire the permit to avoid accessing the
        // place method from two different threads at the same time
        if (!permit.tryAcquire()) throw new IllegalStateException();

        // Everything after the permit is inside this try, so reset, cleanup and release run
        // whatever happens; a caller rejected by tryAcquire never gets here and never releases.
        try {

            //STEP 0:
            // start the timer
            timer.startTimer();

            //STEP 1:
            // Reading the structure and creating a backup of the old area start here
            final CountDownLatch startLatch = new CountDownLatch(2);

            // Reading starts first, but both threads run concurrently, so createBackup must not
            // assume prepareStructure has run unless the subclass waits for it.
            readStructureAsync(startLatch, file, pos, rot, mirror);

            removeBoundingBoxAndBackupAsync(startLatch);

            // Each worker counts down in a finally, so this returns even when one fails, and the
            // stored error is then rethrown as ConvertException.
            awaitLatch(startLatch);

            //STEP 2:
            // placing the structure and updating lights and chunks asynchronously later
            if (mode == PlaceMode.PLACE_COMPACT) {

                final PlacementStats stats = placeCompact(placeAir);

                //STEP 7:
                // Finishing and return the corresponding dto
                states.add(PlaceState.FINISHED);
                return new Pair<>(stats, backupFile);

            } else if (mode == PlaceMode.PLACE_EXTENDED) {

                final PlacementStats stats = placeExtended(placeAir);

                //STEP 7:
                // Finishing and return the corresponding dto
                states.add(PlaceState.FINISHED);
                return new Pair<>(stats, backupFile);

            } else {

                // Reached if determineMode returned NOT_DETERMINED.
                throw new IllegalStateException();
            }

        } finally {

            // The nested finally releases the permit even when reset or cleanup throws.
            try {

                //STEP 8:
                // reset the place structure object to be ready for the next usage
                //STEP 9:
                // cleanup the place structure object
                reset();
                // Runs after reset, so the subclass drops its own per-run objects once the shared
                // counters are already cleared.
                cleanup();

            } finally {

                //STEP 10:
                // Release the permit for the next usage
                permit.release();
            }
        }
    }

    private void readStructureAsync(@NotNull final CountDownLatch startLatch,
                                                @NotNull final File file,
                                                @NotNull final BlockPosition pos,
                                                @NotNull final RotationDirection rot,
                                                @NotNull final MirrorMode mirror) {
        // readStructure runs before determineMode, which relies on the read structure, and
        // determineMode runs before prepareStructure. If any of them throws, READING_STRUCTURE
        // stays in states until reset.
        new Thread(() -> {

            try {

                states.add(PlaceState.READING_STRUCTURE);
                final BlockArea structureDimensions = readStructure(file);
                mode = determineMode();
                prepareStructure(pos, structureDimensions, rot, mirror);
                states.remove(PlaceState.READING_STRUCTURE);

            } catch (final Exception e) {

                error = e;

            } finally {

                // Counting down in finally keeps the main thread from waiting forever after a
                // failure.
                startLatch.countDown();
            }
        }).start();
    }

    private void removeBoundingBoxAndBackupAsync(@NotNull final CountDownLatch startLatch) {
        new Thread(() -> {

            try {

                // The helper's bounding box is removed only when its state is PLACED; otherwise
                // the backup starts at once.
                if (Services.getHelper().getState() == BoundingBoxState.PLACED) {

                    states.add(PlaceState.REMOVING_BOUNDING_BOX);
                    Services.getHelper().remove();
                    states.remove(PlaceState.REMOVING_BOUNDING_BOX);

                }

                states.add(PlaceState.CREATING_BACKUP);
                // Called on this thread while the structure may still be loading on the other one.
                backupFile = createBackup();
                states.remove(PlaceState.CREATING_BACKUP);

            } catch (final Exception e) {

                error = e;

            } finally {

                startLatch.countDown();
            }
        }).start();
    }

    /**
     * Either both workers finish without error or this throws; an interruption while waiting is
     * wrapped with its own message.
     */
    private void awaitLatch(@NotNull final CountDownLatch startLatch) throws ConvertException {

        try {

            startLatch.await();

            if (error != null) throw new ConvertException(ConvertErrorCode.PROGRAMMING_ERROR, "thrown by thread", error);

        } catch (final InterruptedException e) {

            throw new ConvertException(ConvertErrorCode.PROGRAMMING_ERROR, "awaitingInitialization", e);
        }
    }

    /**
     * Reads the structure from the file and returns the dimensions of the structure
     * @param file the schematic file as java.io.File
     * @return block area of structure
     * @throws ConvertException if the structure could not be read
     */
    @NotNull
    protected abstract BlockArea readStructure(@NotNull File file) throws ConvertException;

    /**
     * Uses the read in structure decide place mode
     * @return active place mode
     */
    @NotNull
    protected abstract PlaceMode determineMode();

    /**
     * Receives the dimensions that readStructure returned, on the reader thread, after
     * determineMode.
     */
    protected abstract void prepareStructure(@NotNull final BlockPosition pos,
                                             @NotNull final BlockArea dimension,
                                             @NotNull final RotationDirection rot,
                                             @NotNull final MirrorMode mirror);

    /**
     * Runs on the backup thread; its result becomes the File returned from place.
     */
    @NotNull
    protected abstract File createBackup();

    /**
     * Blocks and then entities, run in sequence on the calling thread; lights and chunks are
     * reported as zero time and zero count.
     */
    @NotNull
    private PlacementStats placeCompact(final boolean placeAir) {


        final Stopwatch2 blockTimer = new Stopwatch2().startTimer();
        states.add(PlaceState.PLACING_BLOCKS);
        placeBlocksCompact(placeAir);
        states.remove(PlaceState.PLACING_BLOCKS);
        blockTimer.stop();

        final Stopwatch2 entityTimer = new Stopwatch2().startTimer();
        states.add(PlaceState.ADDING_ENTITIES);
        addEntities();
        states.remove(PlaceState.ADDING_ENTITIES);
        entityTimer.stop();

        //STEP 6:
        // finishing the placement
        finishPlacement();

        //finishing the timer
        timer.stop();

        // The argument order is total, block, light, chunk and entity time, then block, light,
        // chunk and entity count; timer is stopped first so total covers the whole run.
        return new SimplePlacementStats(timer.getElapsedTime(), blockTimer.getElapsedTime(), 0, 0, entityTimer.getElapsedTime(), currentBlocks, 0, 0, currentEntities);
    }

    /**
     * Places blocks, then updates lights and chunks on two parallel threads and waits for both,
     * then adds entities.
     */
    @NotNull
    private PlacementStats placeExtended(final boolean placeAir) throws ConvertException {

        final Stopwatch2 blockTimer = new Stopwatch2().startTimer();
        states.add(PlaceState.PLACING_BLOCKS);
        placeBlocksExtended(placeAir);
        states.remove(PlaceState.PLACING_BLOCKS);
        blockTimer.stop();

        // One count per update thread; each counts down in its own finally.
        final CountDownLatch lightChunkLatch = new CountDownLatch(2);

        //STEP 3:
        // update lights in a separate thread
        final Stopwatch2 lightTimer = new Stopwatch2();
        new Thread(() -> {

            try {

                // Each timer is started inside its own thread, so it measures only that update and
                // not the thread start-up.
                lightTimer.startTimer();
                states.add(PlaceState.UPDATING_LIGHTS);
                updateLights();
                states.remove(PlaceState.UPDATING_LIGHTS);
                lightTimer.stop();

            } catch (final Exception e) {

                error = e;

            } finally {

                lightChunkLatch.countDown();
            }
        }).start();

        //STEP 4:
        // update chunks in a separate thread
        final Stopwatch2 chunkTimer = new Stopwatch2();
        new Thread(() -> {

            try {

                chunkTimer.startTimer();
                states.add(PlaceState.UPDATING_CHUNKS);
                updateChunks();
                states.remove(PlaceState.UPDATING_CHUNKS);
                chunkTimer.stop();

            } catch (final Exception e) {

                error = e;

            } finally {

                lightChunkLatch.countDown();
            }
        }).start();

        //STEP 5:
        // wait for the light and chunk updates to finish
        try {

            lightChunkLatch.await();

            // A failure in either update thread stops the run here, before entities are added.
            if (error != null) throw new ConvertException(ConvertErrorCode.PROGRAMMING_ERROR, "thrown by thread", error);

        } catch (final InterruptedException e) {

            throw new ConvertException(ConvertErrorCode.PROGRAMMING_ERROR, "awaitLightsChunks", e);
        }

        final Stopwatch2 entityTimer = new Stopwatch2().startTimer();
        states.add(PlaceState.ADDING_ENTITIES);
        addEntities();
        states.remove(PlaceState.ADDING_ENTITIES);
        entityTimer.stop();

        //STEP 6:
        // finishing the placement
        finishPlacement();

        //finishing the timer
        timer.stop();

        // Same argument order as the compact result, with real light and chunk values filled in.
        return new SimplePlacementStats(timer.getElapsedTime(), blockTimer.getElapsedTime(), lightTimer.getElapsedTime(),chunkTimer.getElapsedTime(), entityTimer.getElapsedTime(), currentBlocks, currentLights, currentChunks, currentEntities);
    }

    /**
     * Hooks called by the place phases; compact mode calls placeBlocksCompact, addEntities and
     * finishPlacement, and extended mode also calls placeBlocksExtended, updateLights and
     * updateChunks.
     */
    protected abstract void placeBlocksCompact(final boolean placeAir);

    protected abstract void placeBlocksExtended(final boolean placeAir);

    protected abstract void updateLights();

    protected abstract void updateChunks();

    protected abstract void addEntities();

    protected abstract void finishPlacement();

    private void reset() {

        error = null;
        maxBlocks = 0;
        maxLights = 0;
        maxChunks = 0;
        maxEntities = 0;
        currentBlocks = 0;
        currentLights = 0;
        currentChunks = 0;
        currentEntities = 0;
        // A new set, timer and default backup file are assigned instead of clearing the old ones,
        // which leaves earlier progress snapshots untouched.
        states = new CopyOnWriteArraySet<>();
        backupFile = new File(".");
        timer = new Stopwatch2();
        mode = PlaceMode.NOT_DETERMINED;
    }

    protected abstract void cleanup();

    @Override
    @NotNull
    public final ProgressInfo getProgress() {

        // Snapshot of the live fields, safe to send to a client; it may mix values from slightly
        // different moments while workers are still writing.
        return new PlaceProgress(states, maxBlocks, maxLights, maxChunks, maxEntities, currentBlocks, currentLights, currentChunks, currentEntities);
    }

    @Override
    @NotNull
    public final PlaceMode getMode() {

        // Returns NOT_DETERMINED outside a run and before the reader thread has set the mode.
        return mode;
    }
}
