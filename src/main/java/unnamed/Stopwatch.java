package unnamed;

/**
 * Stopwatches can be used to measure the runtime of a program
 */
public interface Stopwatch
{
	/**
	 * Sets this Stopwatch's running state. When running, the stopwatch will start measuring time, when not running, it'll pause
	 */
	void setRunning(boolean running);

	/**
	 * Setzt den aktuell gemessenen Eintrag.
	 *
	 * @param entry the entry to time
	 */
	void setCurrent(@Nullable TimedEntry entry);

	/**
	 * Returns the total time spent running
	 */
	long getTotal();
}
