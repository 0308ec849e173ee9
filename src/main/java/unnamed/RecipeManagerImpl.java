package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * The ISM side's record of the player's login state.
 */
public class RecipeManagerImpl implements RecipeManager {
	@NotNull
	private final Map<LoginState, Collection<UpdateListener>> listeners = new EnumMap<>(LoginState.class);
	@NotNull
	private LoginState state = LoginState.LOGGED_OUT;

	@Override
	public void setLoginState(@NotNull LoginState state) {
		this.state = state;
		notifyListeners(state);
	}

	@NotNull
	@Override
	public LoginState getLoginState() { return state; }

	@NotNull
	@Override
	public Map<LoginState, Collection<UpdateListener>> getListenerMap() { return listeners; }
}
