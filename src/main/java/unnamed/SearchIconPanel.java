/*
 * Search icon on the browse page, always drawn 75 pixels above where the layout places it.
 */
package unnamed;

import javax.swing.ImageIcon;

class SearchIconPanel extends ImageLabel {

    final BrowsePage owner;

    SearchIconPanel(BrowsePage owner, ImageView layout, final ImageIcon image) {
        super(layout, image);
        this.owner = owner;
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        super.setBounds(x, y - 75, width, height);
    }
}
