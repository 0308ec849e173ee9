/*
 * Mouse handler for the slice image. A click picks a layer, swaps the image, and recomputes the
 * marked area.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class YAxisClickListener extends MouseAdapter {
	final TextButton iconButton;
	final MarkAreaButton updater;
	final PlaceStructurePanel owner;

	YAxisClickListener(final PlaceStructurePanel panel,
					   final TextButton btn, final MarkAreaButton markArea) {
		owner = panel;
		iconButton = btn;
		updater = markArea;
	}

	@Override
	public void mouseClicked(@NotNull final MouseEvent arg0) {
		// Only the y position matters here; as in the top-down view, level 0 becomes layer 2.
		owner.layerIndex = 2 - Widgets.levelForIndex(arg0.getY());
		// change icon
		iconButton.setIcon(ImageUtils
				.loadSecondaryImageIcon("sp_y_" + owner.layerIndex));

		// update selected area
		updater.setSavedArea(owner.getPlacementArray());
	}
}
