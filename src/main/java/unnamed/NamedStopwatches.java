/*
 * Keeps one Stopwatch2 for each TimerKey constant, together with a label and a key string. Each
 * timer operation is forwarded to the stopwatch for the given key.
 */
package unnamed;

import java.util.EnumMap;

public class NamedStopwatches implements BlockPos2 {
	private final @NotNull EnumMap<TimerKey, Stopwatch2> timers;
	private final @NotNull String label;
	private final @NotNull String key;

	public NamedStopwatches(@NotNull String label, @NotNull String key) {
		timers = new EnumMap<>(TimerKey.class);
		this.label = label;
		this.key = key;
		// Every constant is filled in here, so get returns a stopwatch for any non-null key and
		// the forwarding methods need no null checks.
		for (TimerKey timer : TimerKey.values()) {
			timers.put(timer, new Stopwatch2());
		}
	}

	/**
	 * Each stopwatch enforces its own state rules, e.g. pausing a key that was never started
	 * throws IllegalStateException.
	 */
	@Override public void startTimer(@NotNull TimerKey timer) { timers.get(timer).startTimer(); }
	@Override public void pause(@NotNull TimerKey timer) { timers.get(timer).pause(); }
	@Override public void resume(@NotNull TimerKey timer) { timers.get(timer).resume(); }
	@Override public void stop(@NotNull TimerKey timer) { timers.get(timer).stop(); }
	@Override public long getElapsed(@NotNull TimerKey timer) { return timers.get(timer).getElapsedTime(); }
	@Override public @NotNull String getLabel() { return label; }
	@Override public @NotNull String getKey() { return key; }
}
