package unnamed;

/**
 * The selection of a structure in the world is shown by the bounding box, so clearing it removes the box.
 */
public class DefaultFileSystem implements FileSystem {

	@Override
	public void clearSelection() {
		if (Services.getHelper().getState() == BoundingBoxState.PLACED) {
			Services.getHelper().remove();
		}
	}
}
