package unnamed;

import java.awt.Dimension;

/**
 * The sizes of dialogs and frames, from small notes up to the main window.
 */
public enum DialogSize {
	TWO(480, 300),
	THREE(600, 375),
	FOUR(720, 450),
	SIX(960, 600);

	private final int width;
	private final int height;

	DialogSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public @NotNull Dimension getDimension() {
		return new Dimension(width, height);
	}
}
