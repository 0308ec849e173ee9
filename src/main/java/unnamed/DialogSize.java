package unnamed;

import java.awt.Dimension;

/**
 * The sizes of dialogs and frames, in units of 200 x 125 pixels: from small notes up to the main window.
 */
public enum DialogSize {
	TWO(400, 250),
	THREE(600, 375),
	FOUR(800, 500),
	SIX(1200, 750);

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
