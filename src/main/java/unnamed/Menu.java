package unnamed;

/**
 * Shows the player a message in the game.
 */
public interface Menu {

	void showMessage(@NotNull String message);
}
