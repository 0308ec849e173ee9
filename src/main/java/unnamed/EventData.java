package unnamed;

/**
 * How an in-game tool was used.
 */
public enum EventData {
	CLICK_LEFT, CLICK_RIGHT
}
