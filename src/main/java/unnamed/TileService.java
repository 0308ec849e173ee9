package unnamed;

/**
 * The ISM side's client of the Minecraft side's scan area ("area"): the red and green corner blocks the player set
 * and the bounding box between them.
 */
public interface TileService extends Initializable {

	@NotNull
	BlockArea getArea();

	@Nullable
	BlockPosition getRedPosition();

	@Nullable
	BlockPosition getGreenPosition();

	@NotNull
	BlockPosition getBoxStart();

	@NotNull
	BlockPosition getBoxEnd();

	/**
	 * Moves the corner blocks in the world to the given positions.
	 */
	void setPositions(@NotNull BlockPosition green, @NotNull BlockPosition red);

	/**
	 * Sets the bounding box to span the given positions.
	 */
	void setBox(@NotNull BlockPosition green, @NotNull BlockPosition red);
}
