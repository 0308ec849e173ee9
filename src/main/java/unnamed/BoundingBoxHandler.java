/*
 * State machine over BoundingBoxState that can place an area at a position and remove it.
 */
package unnamed;

public interface BoundingBoxHandler extends StateMachine<BoundingBoxState> {
	void place(@NotNull BlockPosition position, @NotNull BlockArea area)
			throws IllegalStateException;

	void remove() throws IllegalStateException;
}
