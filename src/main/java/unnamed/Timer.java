/*
 * Timer contract built on StateMachine over TimerState, with start, pause, resume, stop and
 * elapsed time.
 */
package unnamed;

public interface Timer extends StateMachine<TimerState> {
	@NotNull Timer start();

	void pause();

	void resume();

	void stop();

	long getElapsedTime();
}
