/*
 * A horizontal row of TabButtons, one per action, each labelled by the text key at the same index
 * in tabNames, with an optional line along the bottom. At most one tab is active: selectTab clears
 * the old tab, marks the new one and repaints both. The desired width is the sum of the tab
 * widths, and the height is fixed at 34.
 */
package unnamed;

import java.awt.event.ActionListener;

public class TabBar extends ContentPanel {
	
	private final TabButton[] tabs;
	
	private int selectedIndex = -1;
	
	public TabBar(@NotNull View parent,
	              @NotNull ActionListener[] actions,
	                       String[] tabNames) {
		this(parent, actions, tabNames, true);
	}
	
	public TabBar(@NotNull View parent, @NotNull ActionListener[] actions, String[] tabNames, boolean bottomLine) {
		super(parent, UiTheme.getTextColor());
		// tabNames must be at least as long as actions, or the loop throws.
		tabs = new TabButton[actions.length];
		
		for(int tab = 0; tab < actions.length; tab++) {
			// tabConstraints reads tabs[index - 1], so tabs must be created in index order.
			tabs[tab] = new TabButton(tabConstraints(tab), actions[tab]);
			tabs[tab].setTextKey(tabNames[tab]);
		}
		
		if(bottomLine) {
			new ContentPanel(ComponentAnchor.create(this, "[[<>m<>,]]<>1<>"),
				UiTheme.getPanelAltColor());
		}
		updateSize();
	}
	
	// the first tab is placed in the bar, every other one right of its predecessor
	public ComponentAnchor tabConstraints(int index) {
		return index == 0 ? ComponentAnchor.create(this, "[[<>p<>,]]<>34<>") :
			ComponentAnchor.create("H[]<>p<>,]]<>34<>", tabs[index - 1]);
	}
	
	public void selectTab(int tabIndex) {
		// -1 means no tab is selected, and selecting the current tab again does nothing.
		if(selectedIndex == tabIndex) return;
		
		if(selectedIndex != -1) {
			tabs[selectedIndex].setActive(false);
			tabs[selectedIndex].repaint();
		}
		
		selectedIndex = tabIndex;
		tabs[selectedIndex].setActive(true);
		tabs[selectedIndex].repaint();
	}
	
	public TabButton[] getTabs() {
		return tabs;
	}
	
	@Override
	public int getDesiredWidth() {
		int sum = 0;
		for(TabButton tab : tabs) sum += tab.getDesiredWidth();
		return sum;
	}
	
	@Override
	public int getDesiredHeight() {
		return 34;
	}
}
