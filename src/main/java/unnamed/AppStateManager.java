package unnamed;

/**
 * Abstracts the StateMachine for this program
 */
public interface AppStateManager
extends EnumUpdateSource<AppState>,
        Initializable,
        StateMachine<AppState>
{
	/**
	 * Both watchers check the current state first, then store it and notify listeners.
	 */
	void setState(@NotNull AppState state);
}
