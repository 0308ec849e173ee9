/*
 * Brightens the button's text colour while the mouse is over it and restores the theme's progress
 * colour when the mouse leaves.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NavButtonHoverListener extends MouseAdapter {
	
	final NavButton button;
	
	NavButtonHoverListener(NavButton button) {
		this.button = button;
	}
	
	@Override
	public void mouseEntered(MouseEvent event){
		button.setForeground(UiTheme.getProgressColor().brighter());
	}
	
	@Override
	public void mouseExited(MouseEvent event){
		button.setForeground(UiTheme.getProgressColor());
	}
}
