package unnamed;

/**
 * Shows messages on the game's console (Minecraft puts it into its log).
 */
public class DefaultMenu implements Menu {

	@Override
	public void showMessage(@NotNull String message) {
		System.out.println("[ISM] " + message);
	}
}
