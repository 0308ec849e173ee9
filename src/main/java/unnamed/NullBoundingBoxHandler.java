/*
 * No-op BoundingBoxHandler whose place and remove calls do nothing.
 */
package unnamed;

public class NullBoundingBoxHandler implements BoundingBoxHandler {
	@Override
	public void place(@NotNull BlockPosition position, @NotNull BlockArea area)
			throws IllegalStateException {
		// do nothing
	}

	@Override
	public void remove() throws IllegalStateException {
		// do nothing
	}

	@NotNull
	@Override
	public State getState() {
		// Fixed, since place records nothing that could change it.
		return BoundingBoxState.NOT_PLACED;
	}
}
