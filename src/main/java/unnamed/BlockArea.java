package unnamed;

/**
 * The sizes of a block structure; the getters under other names read the same three sizes.
 */
public interface BlockArea extends DimensionSource {

	default int getSizeX() {
		return getDimX();
	}

	default int getSizeY() {
		return getDimY();
	}

	default int getSizeZ() {
		return getDimZ();
	}

	default int getWidth() {
		return getDimX();
	}

	default int getHeight() {
		return getDimY();
	}

	default int getLength() {
		return getDimZ();
	}

	default int getVolume() {
		return getDimX() * getDimY() * getDimZ();
	}
}
