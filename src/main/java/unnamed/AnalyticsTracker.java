package unnamed;

/**
 * Tells the ISM side whether the player is in a world.
 */
public interface AnalyticsTracker extends Initializable {

	void setLoginState(@NotNull LoginState state);
}
