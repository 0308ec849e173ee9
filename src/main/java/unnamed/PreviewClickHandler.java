/*
 * Turns a click on the rotation-point preview into grid cells stored on the RepositionPage, swaps
 * the preview image to match, and sends the recomputed placement to the area button.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PreviewClickHandler extends MouseAdapter {
    final TextButton preview;
    final MarkAreaButton summary;
    final RepositionPage page;

    PreviewClickHandler(RepositionPage page, TextButton preview, MarkAreaButton summary) {
        this.page = page;
        this.preview = preview;
        this.summary = summary;
    }

    @Override
    public void mouseClicked(@NotNull MouseEvent e) {
        // The vertical axis is inverted: if levelForIndex gives 0 for a click, clickX becomes 2.
        page.clickX = 2 - Widgets.levelForIndex(e.getY());
        page.clickZ = Widgets.levelForIndex(e.getX());
        preview.setIcon(ImageUtils.loadSecondaryImageIcon("sp_xz_" + page.clickX + '_' + page.clickZ));
        summary.setSavedArea(page.computePosition());
    }
}
