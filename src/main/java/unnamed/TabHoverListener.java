/*
 * Brightens a tab's text colour while the mouse is over it and restores the theme's progress
 * colour when the mouse leaves.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabHoverListener extends MouseAdapter {
	
	final TabButton tab;
	
	TabHoverListener(TabButton tab) {
		this.tab = tab;
	}
	
	@Override
	public void mouseEntered(MouseEvent event){
		tab.setForeground(UiTheme.getProgressColor().brighter());
	}
	
	@Override
	public void mouseExited(MouseEvent event){
		tab.setForeground(UiTheme.getProgressColor());
	}
}
