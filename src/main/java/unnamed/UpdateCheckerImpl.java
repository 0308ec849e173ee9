/*
 * Serves the scan area: it stores the red and green corners and a box kept as per-axis minimum and
 * maximum corners, derives the area's size from that box, and hands each new box to the helper to
 * place. setPositions moves both corners and rebuilds the box from them; setBox changes only the
 * box.
 */
package unnamed;

/**
 * Keeps the corner positions and the box of the scan area; the box is shown through the bounding box handler.
 */
public class UpdateCheckerImpl implements UpdateChecker {

	@Nullable
	private volatile BlockPosition red;
	@Nullable
	private volatile BlockPosition green;
	@NotNull
	private volatile BlockPosition boxStart = new BlockPositionImpl(0, 0, 0);
	@NotNull
	private volatile BlockPosition boxEnd = new BlockPositionImpl(0, 0, 0);

	@NotNull
	@Override
	public BlockArea getArea() {
		// Sizes count blocks inclusively: start x 2 and end x 5 give a width of 4; the initial
		// origin box gives 1 x 1 x 1.
		return new Dimension2(boxEnd.getX() - boxStart.getX() + 1, boxEnd.getY() - boxStart.getY() + 1, boxEnd.getZ() - boxStart.getZ() + 1);
	}

	@Nullable
	@Override
	public BlockPosition getRedPosition() {
		return red;
	}

	@Nullable
	@Override
	public BlockPosition getGreenPosition() {
		return green;
	}

	@NotNull
	@Override
	public BlockPosition getBoxStart() {
		return boxStart;
	}

	@NotNull
	@Override
	public BlockPosition getBoxEnd() {
		return boxEnd;
	}

	@Override
	public void setPositions(@NotNull BlockPosition green, @NotNull BlockPosition red) {
		this.green = green;
		this.red = red;
		setBox(green, red); // the corners span the box
	}

	@Override
	public void setBox(@NotNull BlockPosition green, @NotNull BlockPosition red) {
		// Per-axis min and max let the corners come in any order; green (5,1,0) and red (2,3,4)
		// give start (2,1,0) and end (5,3,4).
		boxStart = new BlockPositionImpl(Math.min(green.getX(), red.getX()), Math.min(green.getY(), red.getY()), Math.min(green.getZ(), red.getZ()));
		boxEnd = new BlockPositionImpl(Math.max(green.getX(), red.getX()), Math.max(green.getY(), red.getY()), Math.max(green.getZ(), red.getZ()));
		Services.getHelper().place(boxStart, getArea());
	}
}
