/*
 * Initializable facade for placing and removing the bounding box and reading its current state.
 */
package unnamed;

public interface BoundingBoxService extends Initializable {
	void place(@NotNull BlockPosition position, @NotNull BlockArea area)
			throws IllegalStateException;

	void remove() throws IllegalStateException;

	@NotNull
	State getState();
}
