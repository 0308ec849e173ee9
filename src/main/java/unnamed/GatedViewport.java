package unnamed;

import java.awt.Point;

import javax.swing.JViewport;

/**
 * Belongs to one ScrollContainer and reads its autoScroll flag on every position change.
 */
class GatedViewport
extends JViewport {
    final ScrollContainer scroll;

    GatedViewport(ScrollContainer s) {
        this.scroll = s;
    }

    // Position changes are only applied while the owning container allows them
    @Override
    public void setViewPosition(Point point) {
        if (this.scroll.autoScroll) {
            super.setViewPosition(point);
        }
    }
}
