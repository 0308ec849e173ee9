package unnamed;

/**
 * Lets one thread run a piece of work once: {@link #tryEnter()} answers true when the work is already done or under way,
 * and makes any other thread wait until the running one has called {@link #release()}.
 */
public class ThreadGuard {
	private Thread owner;
	private int reentries;
	private boolean done;

	/**
	 * @return true if the caller must skip the work: it is done, or this thread is already running it
	 */
	public synchronized boolean tryEnter() {
		boolean interrupted = false;
		while (owner != null && owner != Thread.currentThread()) {
			try {
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) Thread.currentThread().interrupt();
		if (owner != null) {
			reentries++;
			return true;
		}
		if (done) return true;
		owner = Thread.currentThread();
		return false;
	}

	/**
	 * Ends the work of the running thread; a call from any other thread, or after a skipped entry, changes nothing else.
	 */
	public synchronized void release() {
		if (owner != Thread.currentThread()) return;
		if (reentries > 0) {
			reentries--;
			return;
		}
		owner = null;
		done = true;
		notifyAll();
	}
}
