package unnamed;

/**
 * Something that can be sent to Google Analytics.
 */
public interface Sendable {

	/**
	 * EventDispatcher.add calls this only when the task is enabled.
	 */
	void send();
}
