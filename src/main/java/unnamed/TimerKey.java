package unnamed;

/**
 * The timers of {@link NamedStopwatches}: one per step of a placement.
 */
public enum TimerKey {
	TOTAL, BLOCKS, LIGHTS, CHUNKS, ENTITIES
}
