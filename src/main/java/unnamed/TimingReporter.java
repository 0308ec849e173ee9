package unnamed;

/**
 * Tracks how long a view was shown, as the view stopwatch measured it.
 */
public final class TimingReporter {

	private TimingReporter() {}

	public static void send(@NotNull String viewName) {
		final TrackingEvent track = new TrackingEvent(TrackType.TRACK_VIEW, "View Time", viewName, null);
		track.getRequest2().setValue(Long.toString(ServiceLocator.getLogger().getMap().getTotal()));
		track.markGathered().send();
	}
}
