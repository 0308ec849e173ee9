package unnamed;

import net.minecraft.entity.player.PlayerEntity;

/**
 * Follows the player into and out of worlds: feeds the world info and tells the ISM side (once it is connected).
 */
public class NetworkInitializer implements Initializable {

	private volatile boolean connected;

	@Override
	public void initialize() {
		connected = true;
		Services.getAnalytics().setLoginState(Services.getSession().isEnabled() ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT);
	}

	/**
	 * @param player the player who logged in, null when the player logged out
	 */
	public void setPlayer(@Nullable PlayerEntity player) {
		final PlayerWorldInfo info = (PlayerWorldInfo) Services.getSession();
		info.setPlayer(player);
		info.setEnabled(player != null);
		final AnalyticsTracker analytics = Services.getAnalytics();
		if (connected && analytics != null) {
			analytics.setLoginState(player != null ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT);
		}
	}
}
