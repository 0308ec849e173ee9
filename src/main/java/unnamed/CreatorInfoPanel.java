/*
 * Creator image beside the stats, always placed at y equal to headerHeight, whatever y the layout
 * asks for.
 */
package unnamed;

import javax.swing.ImageIcon;

class CreatorInfoPanel extends ImageLabel {

    final CreatorDetailPage owner;

    CreatorInfoPanel(CreatorDetailPage owner, ImageView layout, ImageIcon image) {
        super(layout, image);
        this.owner = owner;
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        super.setBounds(x, this.owner.headerHeight, width, height);
    }
}
