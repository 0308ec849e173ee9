/*
 * Header image of the creator page. It is placed using the view handler's offsets and resizes the
 * header when a new icon is set.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class CreatorImagePanel extends ImageLabel {

    final CreatorDetailPage owner;

    CreatorImagePanel(CreatorDetailPage owner, ImageView layout, final ImageIcon image, final ImageResizeMode resizeMode) {
        super(layout, image, resizeMode);
        this.owner = owner;
    }

    @Override
    public void setBounds(final int x, final int y, final int pWidth, final int pHeight) {
        // computeOffsets turns the requested y and height into the y and height actually used.
        int[] vals = StructureViewManager.getViewHandler().computeOffsets(0, 0, y, pHeight);
        super.setBounds(x, vals[0], pWidth, vals[1]);
    }

    @Override
    public void setIcon(@Cw final Icon icon) {
        super.setIcon(icon);
        if (getContainer() != null) {
            // For example, a 400-pixel icon is capped to 300, making headerHeight 361 plus the
            // divider.
            final int newHeight = Math.min(icon.getIconHeight(), 300);
            this.owner.headerHeight = newHeight + 61 + UiTheme.getDividerThickness();

            getContainer().setHeight(newHeight);
            this.owner.layoutChildren();
        }
    }
}
