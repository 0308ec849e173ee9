/*
 * Each middle click flips the container's dragging flag. When the flag turns on and the viewport
 * needs scrolling in some direction, it sets a direction cursor, records the click point and
 * starts a thread that scrolls until the flag is cleared. ScrollPointTracker keeps dragPoint
 * current while the flag is on.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A middle click toggles auto-scrolling of the scroll container towards the mouse pointer.
 */
class MiddleDragScroller
extends MouseAdapter {
    final ScrollContainer scroll;

    MiddleDragScroller(ScrollContainer s) {
        this.scroll = s;
    }

    @Override
    public void mouseClicked(@NotNull MouseEvent event) {
        if (!SwingUtilities.isMiddleMouseButton(event)) {
            return;
        }
        this.scroll.dragging = !this.scroll.dragging;
        this.scroll.getVerticalScrollBar().isEnabled();
        boolean vNeeded = ViewportUtil.isVerticalScrollNeeded(this.scroll.getViewport());
        boolean hNeeded = ViewportUtil.isHorizontalScrollNeeded(this.scroll.getViewport());
        // Turning off, or turning on when nothing can scroll, only restores the default cursor;
        // the flag keeps its new value.
        if (!this.scroll.dragging || !vNeeded && !hNeeded) {
            this.scroll.setCursor(Cursor.getDefaultCursor());
            return;
        }
        // Both directions use the resize cursor, vertical only the hand cursor, and horizontal
        // only the text cursor.
        Cursor cursor = vNeeded && hNeeded ? UiTheme.getResizeCursor() : (vNeeded ? UiTheme.getHandCursor() : UiTheme.getTextCursor());
        this.scroll.setCursor(cursor);
        this.scroll.pressPoint = event.getPoint();
        this.scroll.dragPoint = this.scroll.pressPoint;
        // Scrolls by the pointer's distance from the click point until auto-scrolling is switched off
        new Thread(() -> {
            while (this.scroll.dragging) {
                SwingUtilities.invokeLater(() -> {
                    int dy = this.scroll.dragPoint.y - this.scroll.pressPoint.y;
                    // Offsets under 20 pixels are a dead zone. Beyond it, each 25 ms tick scrolls
                    // by 60% of the offset, so a pointer 50 pixels below the click moves 30 pixels
                    // per tick.
                    if (Math.abs(dy) >= 20) {
                        this.scroll.getVerticalScrollBar().setValue(this.scroll.getVerticalScrollBar().getValue() + (int)(0.6 * dy));
                    }
                    int dx = this.scroll.dragPoint.x - this.scroll.pressPoint.x;
                    if (Math.abs(dx) >= 20) {
                        this.scroll.getHorizontalScrollBar().setValue(this.scroll.getHorizontalScrollBar().getValue() + (int)(0.6 * dx));
                    }
                });
                try {
                    Thread.sleep(25L);
                }
                catch (InterruptedException e) {
                    Log.error(e);
                }
            }
        }).start();
    }
}
