package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the page of the creator when its compact card is clicked.
 */
class ItemInfoMouseListener extends MouseAdapter {

    final ItemInfoPanel owner;

    /**
     * Creates a new listener.
     *
     * @param owner the creator card
     */
    ItemInfoMouseListener(final ItemInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        StructureViewManager.showCreator(owner.info);
    }

}
