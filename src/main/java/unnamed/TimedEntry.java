package unnamed;

/**
 * Eintrag innerhalb der Stopwatch. Dieser kann einfach angezeigt werden
 */
public interface TimedEntry
{
	@NotNull
	String getName();

	/**
	 * In TimedTask this is elapsed milliseconds, once stop has run.
	 */
	long getElapsed();
}
