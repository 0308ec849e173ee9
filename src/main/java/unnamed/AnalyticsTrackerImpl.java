/*
 * Looks up the remote service once in initialize, after connecting, and forwards each login state
 * to it.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Client of the ISM side's {@link RecipeService}.
 */
public class AnalyticsTrackerImpl implements AnalyticsTracker {

	/**
	 * Stays null when connecting or the lookup fails, and setLoginState then does nothing.
	 */
	@Nullable
	private RecipeService remote;

	@Override
	public void initialize() {
		try {
			Services.getConnection().connect();
			remote = (RecipeService) Services.getRegistry().lookup(RecipeService.NAME);
		} catch (RemoteException | NotBoundException e) {
			Services.getSettings().log(e);
		}
	}

	@Override
	public void setLoginState(@NotNull LoginState state) {
		try {
			if (remote != null) {
				remote.setLoginState(state);
			}
		} catch (RemoteException e) {
			Services.getSettings().logRemoteException(e);
		}
	}
}
