/*
 * Lifecycle states of a timer, each with a lowercase label that serves as both its string form and
 * its UID.
 */
package unnamed;

public enum TimerState implements State {
	INITIALIZED("initialized"),
	RUNNING("running"),
	PAUSED("paused"),
	STOPPED("stopped");

	private @NotNull final String label;

	TimerState(@NotNull String label) {
		this.label = label;
	}


	@Override public @NotNull String toString() { return label; }

	public @NotNull String getLabel() { return label;	}

	/**
	 * The UID is the label, a String, so the casts in StateMachine's error messages succeed.
	 */
	@Override public @NotNull Object getUID() { return getLabel(); }
}
