/*
 * Server-side BoundingBoxRemote that forwards place and remove to the helper from Services. It
 * turns the helper's state into the isPlaced and isNotPlaced booleans.
 */
package unnamed;

public class BoundingBoxDelegate implements BoundingBoxRemote {
	@Override
	public void place(@NotNull BlockPosition position, @NotNull BlockArea area)
			throws IllegalStateException {
		Services.getHelper().place(position, area);
	}

	@Override
	public void remove() throws IllegalStateException {
		Services.getHelper().remove();
	}

	@Override
	public boolean isPlaced() {
		return Services.getHelper().getState() == BoundingBoxState.PLACED;
	}

	@Override
	public boolean isNotPlaced() {
		return Services.getHelper().getState() == BoundingBoxState.NOT_PLACED;
	}
}
