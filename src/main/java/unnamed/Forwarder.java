package unnamed;

public class Forwarder implements RemoteAnalytics {
  @Override
  public void sendEvent(@NotNull Event event, @NotNull EventData eventData) {
    EventDispatcher.dispatch(event, eventData);
  }

  @Override
  public void recordTiming(@NotNull String category, @NotNull String interval, int nouns, long before, long after, long outerStart, long outerFinish) {
    TimingRecorder.record(category, interval, nouns, before, after, outerStart, outerFinish);
  }

  @Override
  public void placeBlock(@NotNull BlockPos2 pos, int dimension, int x, int z) {
    BlockActions.place(pos, dimension, x, z);
  }

  @Override
  public void breakBlock(@NotNull BlockPos2 pos, int dimension, int x, int z) {
    BlockActions.breakBlock(pos, dimension, x, z);
  }

  @Override
  public void inspectBlock(@NotNull BlockPos2 pos, int dimension, int x, int z) {
    BlockActions.inspect(pos, dimension, x, z);
  }
}
