/*
 * Forwards every mouse click on its component to the owning ContextMenu, which decides whether to
 * open.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
    final ContextMenu popup;

    PopupMouseAdapter(final ContextMenu popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void mouseClicked(@NotNull final MouseEvent e) {
        popup.handlePopupTrigger(e);
    }
}
