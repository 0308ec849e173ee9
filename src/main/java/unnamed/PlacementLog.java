package unnamed;

/**
 * Tracks a shape placed with the shapes page: the shape, its block and meta, the blocks set and the time it took.
 */
public final class PlacementLog {

	private PlacementLog() {}

	public static void record(@NotNull String shape, int blockId, int meta, int placed, long millis, @NotNull String addOn) {
		final TrackingEvent track = new TrackingEvent(TrackType.TRACK_SHAPE, TrackCategory.CATEGORY_WORLD, "Place Shape", shape);
		track.setParam(CustomDimension.BLOCK_TYPE, blockId);
		track.setParam(CustomDimension.META, meta);
		track.setParam(CustomDimension.FREE_TEXT, addOn);
		track.setMetric(TrackMetric.BLOCKS, placed);
		track.setMetric(TrackMetric.TIME_TOTAL, millis);
		track.markGathered().send();
	}
}
