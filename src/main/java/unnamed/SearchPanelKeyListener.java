/*
 * Runs a search across all scopes with the owner's search field text each time Enter is pressed in
 * that field.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchPanelKeyListener extends KeyAdapter {
    final SearchPanel owner;

    SearchPanelKeyListener(SearchPanel searchPanel) {
        owner = searchPanel;
    }

    @Override
    public void keyPressed(@NotNull KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            StructureViewManager.searchSession.searchFor(StructureViewManager.searchPanel, owner.searchField.getText(), SearchScope.SEARCH_ALL);
    }
}
