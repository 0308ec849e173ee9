/*
 * Read-only view of the current world's save data, the player's block position and rotation, and
 * an enabled flag.
 */
package unnamed;

public interface WorldInfoProvider {
	@NotNull
	WorldSaveInfo getSaveInfo() throws IllegalStateException;

	@NotNull
	BlockPosition getPlayerPosition() throws IllegalStateException;

	@Deprecated
	int getPlayerRotation() throws IllegalStateException;

	@Deprecated
	int getRotationIndex() throws IllegalStateException;


	boolean isEnabled();
	boolean isDisabled();
}
