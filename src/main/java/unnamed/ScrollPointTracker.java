/*
 * While the container's dragging flag is set, each mouse move stores the pointer as dragPoint for
 * MiddleDragScroller's loop; drags are ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class ScrollPointTracker
implements MouseMotionListener {
    final ScrollContainer scroll;

    ScrollPointTracker(ScrollContainer s) {
        this.scroll = s;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
    }

    @Override
    public void mouseMoved(@NotNull MouseEvent event) {
        if (this.scroll.dragging) {
            this.scroll.dragPoint = event.getPoint();
        }
    }
}
