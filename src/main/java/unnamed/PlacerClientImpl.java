/*
 * Client side of a remote placement. initialize looks up the RemotePlacer in the registry. place
 * then makes the blocking remote call while a second thread polls progress every 500 ms into a
 * PlaceProgressWindow. The two threads share the running and failed flags. The polling loop ends
 * once place clears running, whether the call succeeded or failed.
 */
package unnamed;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class PlacerClientImpl implements PlacerClient {

    private RemotePlacer remotePlacer;
    /**
     * Written by place and by fetchProgress, and read by the polling loop as its continue
     * condition.
     */
    private boolean running;
    private boolean failed;

    public PlacerClientImpl() {

        running = false;
        failed = false;
    }

    /**
     * For position (1, 2, 3) with placeAir set, this gives "x: 1, y: 2, z: 3, rot: " plus the
     * rotation label, then the mirror key, then ", placeAir".
     */
    private static String describe(@NotNull final BlockPosition pos, @NotNull final RotationDirection rot, @NotNull final MirrorMode mirror, final boolean placeAir) {

        final StringBuilder sb = new StringBuilder();
        sb.append("x: ").append(pos.getX());
        sb.append(", y: ").append(pos.getY());
        sb.append(", z: ").append(pos.getZ());
        sb.append(", rot: ").append(rot.getLabel());
        sb.append(", ").append(mirror.getKey());
        if (placeAir) sb.append(", placeAir");
        return sb.toString();
    }

    @Override
    public void initialize() {

        try {

            // The selection manager's server is started before the lookup; on failure the error
            // goes to handleError and remotePlacer stays unset.
            ServiceLocator.getSelectionManager().serverStart();
            remotePlacer = (RemotePlacer) ServiceLocator.getRegistry().lookup(RemotePlacer.BINDING_NAME);

        } catch (final RemoteException | NotBoundException e) {

            ServiceLocator.getCacheManager().handleError(e);
        }
    }

    @Override
    public File place(@NotNull final File file,
                      @NotNull final BlockPosition pos,
                      @NotNull final RotationDirection rot,
                      @NotNull final MirrorMode mirror,
                      final boolean placeAir,
                      @NotNull final String name) throws ConvertException {

        // Both flags are set before the polling thread starts, so its loop sees running as true.
        running = true;
        failed = false;

        startProgressThread();

        try {

            // Blocks until the remote placement finishes; progress is only shown through the
            // polling thread meanwhile.
            final Pair<PlacementStats, File> pair = remotePlacer.place(file, pos, rot, mirror, placeAir);

            System.out.println("backup file: " + pair.getSecond());

            running = false;

            // Stats are recorded under the caller's name along with the describe string of the
            // placement settings.
            StatsRecorder.record(pair.getFirst(), name, describe(pos, rot, mirror, placeAir));
            return pair.getSecond();

        } catch (final ConvertException | RemoteException e) {

            failed = true;
            running = false;
            ServiceLocator.getCacheManager().handleError(e);

        } finally {

            running = false;
        }
        // Reached only after a caught failure, so null means the placement failed.
        return null;
    }

    private void startProgressThread() {

        new Thread(() -> {

            final PlaceProgressWindow window = new PlaceProgressWindow();

            try {

                // One snapshot is fetched before the loop; if placement ends quickly, the window
                // may never be updated.
                ProgressInfo progress = fetchProgress();

                while (running) {

                    window.updateProgress(progress);

                    try {

                        Thread.sleep(500);

                    } catch (final InterruptedException e) {

                        e.printStackTrace();
                    }

                    progress = fetchProgress();
                }

                if (failed) {

                    System.out.println("error occurred!");

                } else {

                    System.out.println("placed structure successfully!");
                }

            } finally {

                // The window is disposed in finally, so it closes even when fetchProgress throws.
                window.dispose();
            }
        }).start();
    }

    @NotNull
    private ProgressInfo fetchProgress() {

        try {

            return remotePlacer.getProgress();

        } catch (final RemoteException e) {

            ServiceLocator.getCacheManager().handleError(e);
            failed = true;
            running = false;

            throw new IllegalArgumentException();
        }
    }
}
