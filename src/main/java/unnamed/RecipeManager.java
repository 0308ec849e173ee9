package unnamed;

/**
 * Knows whether the player is in a Minecraft world and tells its listeners when that changes.
 */
public interface RecipeManager extends EnumUpdateSource<LoginState> {

	default void addStateListener(@NotNull LoginState state, @NotNull UpdateListener listener) { addListener(state, listener); }

	void setLoginState(@NotNull LoginState state);
}
