package unnamed;

import java.awt.Dimension;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks that the ISM window resized.
 *
 */
public class ResolutionTrack {

    /**
     * Time since the last resize in milli seconds after which the size is tracked.
     */
    private static final int TIME_ENOUGH = 7500;

    /**
     * Time between size checks in milli seconds.
     */
    private static final int TIME_SAVER = 2600;

    /**
     * Creates an resize track.
     *
     * @param dim the new dimension of the ISM window.
     * @return the resize track.
     */
    @NotNull
    public static TrackingEvent createTrack(@NotNull Dimension dim) {
        TrackingEvent request = new TrackingEvent(
                TrackType.TRACK_RESOLUTION,
                "Resolution",
                "Resize",
                null);

        // Dimension returns doubles, so the value reads like "800.0x600.0".
        request.getRequest2().setValue(dim.getWidth() + "x" + dim.getHeight());
        request.markGathered();
        return request;
    }

    /**
     * If the resize thread is running.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * The current dimension of the ISM window.
     */
    private Dimension currentDimension;
    /**
     * The last time that the window resized in milli seconds.
     */
    private long lastChange;

    /**
     * Creates a resize track.
     */
    public void trackResize() {
        if (!Settings2.isFeatureEnabled(TrackType.TRACK_RESOLUTION)) {
            return;
        }

        // Every call moves the last change forward, which keeps a running thread waiting.
        lastChange = System.currentTimeMillis();
        // Only a call made while no thread runs starts one; later calls just refresh the
        // timestamp.
        if (!running.getAndSet(true)) {
            new Thread(() -> { // Wait for user to finish
                try {
                    // Polls every 2600 ms until 7500 ms have passed without a resize. A single
                    // resize at time 0 is sent after the third check, at about 7800 ms. The loop
                    // always runs at least once, so the size is read before the track is built.
                    while (System.currentTimeMillis() - lastChange < TIME_ENOUGH) {
                        try {
                            Thread.sleep(TIME_SAVER);
                        } catch (InterruptedException e) {
                            // An interrupt is logged and the waiting goes on.
                            ServiceLocator.getCacheManager().logException(e);
                        }

                        currentDimension = ServiceLocator.getViewStateManager().getPanel().getSize();
                    }

                    createTrack(currentDimension).send();
                } finally {
                    // Cleared even if building or sending fails, so a later resize can start a new
                    // thread.
                    running.set(false);
                }
            }).start();
        }
    }

    /**
     * Gets the current size of the ISM window.
     *
     * @return the ISM window's current size.
     */
    @NotNull
    public Optional<Dimension> getDimension() {
        return Optional.ofNullable(currentDimension);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackResolution{");
        sb.append("IS_THREAD_RUNNING=").append(running);
        sb.append(", mCurDimension=").append(currentDimension);
        sb.append(", mLasResChange=").append(lastChange);
        sb.append('}');
        return sb.toString();
    }
}
