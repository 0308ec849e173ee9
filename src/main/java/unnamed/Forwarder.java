/*
 * Implements the analytics interface by passing each call unchanged to static recorders. Block
 * events and actions go to BlockActions and session timings to TimingRecorder, and instances keep
 * no state of their own.
 */
package unnamed;

public class Forwarder implements RemoteAnalytics {
  @Override
  public void recordEvent(@NotNull Event event, @NotNull EventData eventData) {
    BlockActions.dispatch(event, eventData);
  }

  @Override
  public void recordSession(@NotNull String category, @NotNull String interval, int nouns, long before, long after, long outerStart, long outerFinish) {
    TimingRecorder.record(category, interval, nouns, before, after, outerStart, outerFinish);
  }

  @Override
  public void recordBlockPlace(@NotNull BlockPos2 pos, int dimension, int x, int z) {
    BlockActions.place(pos, dimension, x, z);
  }

  @Override
  public void recordBlockBreak(@NotNull BlockPos2 pos, int dimension, int x, int z) {
    BlockActions.breakBlock(pos, dimension, x, z);
  }

  @Override
  public void recordBlockUse(@NotNull BlockPos2 pos, int dimension, int x, int z) {
    // Block use is recorded through BlockActions.inspect.
    BlockActions.inspect(pos, dimension, x, z);
  }
}
