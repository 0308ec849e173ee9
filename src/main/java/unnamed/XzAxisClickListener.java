/*
 * Mouse handler for the top-down grid image. A click picks a row and a column, swaps the image to
 * match, and recomputes the marked area.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XzAxisClickListener extends MouseAdapter {
	final TextButton iconButton;
	final MarkAreaButton updater;
	final PlaceStructurePanel owner;

	XzAxisClickListener(final PlaceStructurePanel panel,
						final TextButton btn, final MarkAreaButton markArea) {
		owner = panel;
		iconButton = btn;
		updater = markArea;
	}

	@Override
	public void mouseClicked(@NotNull final MouseEvent arg0) {
		// Subtracting from 2 flips the vertical level, since AWT y grows downward; a level of 0
		// becomes row 2.
		owner.rowIndex = 2 - Widgets.levelForIndex(arg0.getY());
		owner.columnIndex = Widgets.levelForIndex(arg0.getX());
		// change icon
		iconButton.setIcon(ImageUtils.loadSecondaryImageIcon(
				"sp_xz_" + owner.rowIndex + '_' + owner.columnIndex));

		// update selected area
		updater.setSavedArea(owner.getPlacementArray());
	}
}
