/*
 * Key listener for CategoryPanel's search field. Enter hands the field's text to the shared search
 * session with scope SEARCH_ALL and StructureViewManager.searchPanel as target.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener extends KeyAdapter {
	
	final CategoryPanel categoryPanel;
	
	SearchKeyListener(CategoryPanel categoryPanel) {
		this.categoryPanel = categoryPanel;
	}
	
	// starts a search on enter unless the field only shows its placeholder
	@Override
	public void keyPressed(@NotNull KeyEvent e) {
		// An empty field whose text differs from the placeholder still starts a search.
		if(e.getKeyCode() == KeyEvent.VK_ENTER &&
		   !categoryPanel.searchField.getText().equals(categoryPanel.searchField.getPlaceholder())) {
			StructureViewManager.searchSession.startSearch(StructureViewManager.searchPanel,
				categoryPanel.searchField.getText(),
				SearchScope.SEARCH_ALL);
		}
	}
}
