/*
 * Turns tool clicks and timed block actions into tracking events that are marked gathered and sent
 * at once. dispatch picks the track type from the tool and labels the event with the tool and
 * click names; place, breakBlock and inspect go through send, which adds where the action happened
 * and four timings.
 */
package unnamed;

/**
 * Tracks what the player does in Minecraft with the mod's tools, as the Minecraft side reports it.
 */
public final class BlockActions {

	private BlockActions() {}

	/**
	 * Tracks a click with one of the in-game tools.
	 */
	public static void dispatch(@NotNull Event event, @NotNull EventData data) {
		// The switch has no default, so each Event constant needs a case here.
		final TrackType type = switch (event) {
			case ITEM_EXPLORER -> TrackType.TRACK_VIEW;
			case ITEM_PLACE -> TrackType.TRACK_PLACE_STR;
			case ITEM_REPOS -> TrackType.TRACK_REPOS_STR;
			case ITEM_REMOVE -> TrackType.TRACK_REMOVE_STR;
			case ITEM_SHAPE -> TrackType.TRACK_SHAPE;
		};
		new TrackingEvent(type, TrackCategory.CATEGORY_WORLD, event.name(), data.name()).markGathered().send();
	}

	public static void place(@NotNull BlockPos2 timers, int dimension, int x, int z) {
		send(TrackType.TRACK_PLACE_STR, "Place Block", timers, dimension, x, z);
	}

	public static void breakBlock(@NotNull BlockPos2 timers, int dimension, int x, int z) {
		send(TrackType.TRACK_REMOVE_STR, "Break Block", timers, dimension, x, z);
	}

	public static void inspect(@NotNull BlockPos2 timers, int dimension, int x, int z) {
		send(TrackType.TRACK_SCAN_STRUCTURE, "Inspect Block", timers, dimension, x, z);
	}

	private static void send(@NotNull TrackType type, @NotNull String action, @NotNull BlockPos2 timers, int dimension, int x, int z) {
		// The timers supply both the category, from their label, and the event label, from their
		// key.
		final TrackingEvent track = new TrackingEvent(type, timers.getLabel(), action, timers.getKey());
		// Dimension 0 at x 12, z -5 gives the text "0: 12, -5"; no y is sent.
		track.setParam(CustomDimension.FREE_TEXT, dimension + ": " + x + ", " + z);
		track.setMetric(TrackMetric.TIME_TOTAL, timers.getElapsed(TimerKey.TOTAL));
		track.setMetric(TrackMetric.TIME_ONE, timers.getElapsed(TimerKey.BLOCKS));
		track.setMetric(TrackMetric.TIME_TWO, timers.getElapsed(TimerKey.LIGHTS));
		track.setMetric(TrackMetric.TIME_THREE, timers.getElapsed(TimerKey.CHUNKS));
		track.markGathered().send();
	}
}
