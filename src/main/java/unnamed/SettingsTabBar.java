/*
 * Tab bar for the settings page whose y coordinate passes through the view handler's clampToTop
 * with 0 before layout.
 */
package unnamed;

import java.awt.event.ActionListener;

class SettingsTabBar extends TabBar {
	final SettingsPage page;
	
	SettingsTabBar(SettingsPage page, View view, ActionListener[] commands, String[] keys) {
		super(view, commands, keys);
		this.page = page;
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, StructureViewManager.getViewHandler().clampToTop(0, y), w, h);
	}
}
