package unnamed;

/**
 * Tracks a timing the Minecraft side measured around a placement.
 */
public final class TimingRecorder {

	private TimingRecorder() {}

	/**
	 * @param category   what was timed
	 * @param interval   the timed step
	 * @param nouns      how many things (blocks) the step handled
	 * @param before     start of the step
	 * @param after      end of the step
	 * @param outerStart start of the whole operation
	 * @param outerFinish end of the whole operation
	 */
	public static void record(@NotNull String category, @NotNull String interval, int nouns, long before, long after, long outerStart,
			long outerFinish) {
		final TrackingEvent track = new TrackingEvent(TrackType.TRACK_PLACE_STR, category, interval, null);
		track.setMetric(TrackMetric.BLOCKS, nouns);
		track.setMetric(TrackMetric.TIME_ONE, after - before);
		track.setMetric(TrackMetric.TIME_TOTAL, outerFinish - outerStart);
		track.markGathered().send();
	}
}
