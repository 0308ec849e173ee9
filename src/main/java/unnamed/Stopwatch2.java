/*
 * Millisecond stopwatch, read from the system wall clock, that adds up running time across pauses.
 * Each operation checks the state it needs: start needs INITIALIZED, pause and stop need RUNNING,
 * and resume needs PAUSED. Once stopped it stays stopped, because start needs INITIALIZED.
 */
package unnamed;

public class Stopwatch2 implements Timer {

	private @NotNull TimerState state = TimerState.INITIALIZED;
	private long accumulated = 0,
	           startTime = 0;

	public Stopwatch2() {}

	private static long
	currentTime()
	{
		return System.currentTimeMillis();
	}

	@NotNull public
	Stopwatch2
	startTimer()
	{
		requireState(TimerState.INITIALIZED);
		state = TimerState.RUNNING;
		startTime = currentTime();
		return this;
	}

	@Override
	public void
	pause()
	{
		requireState(TimerState.RUNNING);
		state = TimerState.PAUSED;
		// Adds the stretch just run to the total so that later resumes build on it, e.g. 300 ms,
		// pause, resume, then 200 ms gives 500.
		accumulated += currentTime() - startTime;
		startTime = 0;
	}

	@Override
	public void
	resume()
	{
		requireState(TimerState.PAUSED);
		state = TimerState.RUNNING;
		startTime = currentTime();
	}

	@Override
	public void
	stop()
	{
		requireState(TimerState.RUNNING);
		state = TimerState.STOPPED;
		accumulated += currentTime() - startTime;
		startTime = 0;
	}

	@Override
	public long
	getElapsedTime()
	{
		// While running, the stretch still open is added on the fly; in any other state the stored
		// total is returned.
		if (state == TimerState.RUNNING)
			return accumulated + (currentTime() - startTime);
		return accumulated;
	}

	@Override public @NotNull State getState() { return state; }

	@Override public @NotNull Timer start() {
		return startTimer();
	}
}
