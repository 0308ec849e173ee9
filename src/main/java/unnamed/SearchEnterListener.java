/*
 * Starts a search over all scopes with the field's text when Enter is pressed, unless the field
 * shows only its placeholder. The search button is gated by the same check.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchEnterListener extends KeyAdapter {

    final PlaceholderTextField field;

    final BrowsePage owner;

    SearchEnterListener(BrowsePage owner, PlaceholderTextField field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public void keyPressed(@Cw KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER && !this.field.getText().equals(this.field.getPlaceholder())) {
            StructureViewManager.searchSession.startSearch(StructureViewManager.searchPanel, this.field.getText(), SearchScope.SEARCH_ALL);
        }
    }
}
