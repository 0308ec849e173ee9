/*
 * Adds up running time in total across setRunning calls, with a startTime of 0 marking the paused
 * state. setCurrent reports the previous entry's name first. It then resets total to 0 and
 * restarts timing for the new entry.
 */
package unnamed;

/**
 * Einfache Implementierung der Stoppuhr.
 */
public class StopwatchImpl
implements Stopwatch
{
	@Nullable
	private TimedEntry current;
	private long startTime;
	private long total;

	public StopwatchImpl() {}

	@Override
	public synchronized void setRunning(boolean b)
	{
		if (b) {
			this.startTime = System.currentTimeMillis();
		} else {
			// Because a zero startTime marks paused, a second stop in a row adds nothing.
			if (this.startTime != 0) {
				this.total += System.currentTimeMillis() - this.startTime;
				this.startTime = 0;
			}
		}
	}

	@Override
	public void setCurrent(@Nullable TimedEntry current)
	{
		if (this.current != null) {
			this.setRunning(false);
			TimingReporter.send(this.current.getName());
		}
		this.startTime = System.currentTimeMillis();
		this.total = 0;
		this.current = current;
	}

	@Override
	public long getTotal()
	{
		return this.total;
	}
}
