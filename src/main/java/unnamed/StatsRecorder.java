/*
 * Turns a placement's figures into one world-category tracking event named after the structure,
 * with the description as free text and the times and counts as metrics, then marks it gathered
 * and sends it.
 */
package unnamed;

/**
 * Tracks a structure placement with the figures the Minecraft side measured.
 */
public final class StatsRecorder {

	private StatsRecorder() {}

	public static void record(@NotNull PlacementStats stats, @NotNull String name, @NotNull String description) {
		final TrackingEvent track = new TrackingEvent(TrackType.TRACK_PLACE_STR, TrackCategory.CATEGORY_WORLD, "Place Structure", name);
		track.setParam(CustomDimension.FREE_TEXT, description);
		track.setMetric(TrackMetric.TIME_TOTAL, stats.getTotalTime());
		// The numbered time metrics take the block, light and chunk steps in that order.
		track.setMetric(TrackMetric.TIME_ONE, stats.getBlockTime());
		track.setMetric(TrackMetric.TIME_TWO, stats.getLightTime());
		track.setMetric(TrackMetric.TIME_THREE, stats.getChunkTime());
		track.setMetric(TrackMetric.BLOCKS, stats.getBlockCount());
		track.setMetric(TrackMetric.LIGHTS, stats.getLightCount());
		track.setMetric(TrackMetric.CHUNKS, stats.getChunkCount());
		track.markGathered().send();
	}
}
