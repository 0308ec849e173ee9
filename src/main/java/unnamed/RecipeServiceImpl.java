package unnamed;

/**
 * Hands the login state the Minecraft side reports to the local {@link RecipeManager}.
 */
public class RecipeServiceImpl implements RecipeService {

	@Override
	public void setLoginState(@NotNull LoginState state) { ServiceLocator.getRecipeManager().setLoginState(state); }
}
