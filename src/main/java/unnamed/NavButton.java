/*
 * A flat navigation button. A click shows the page at the same index in actions, and its text key
 * comes from labels at that index. paintComponent fills the whole background itself, choosing the
 * colour from the pressed, hover and active states, and adds an accent strip when the button is
 * active.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.SwingConstants;

public class NavButton extends TextButton {
	
	// text keys and pages share the same index
	static final String[] labels =
		{"browse", "projectLists", "faved", "tutor", "set",
		 "scanStr", "placeStr", "reposStr", "removeStr", "placeShape",
		 "placed", "strs", "col", "cres", "loc"};
	
	/**
	 * Both arrays hold 15 entries, and index i in one matches index i in the other.
	 */
	static final BasePage[] actions =
		{StructureViewManager.browsePage, StructureViewManager.projectListsPanel, StructureViewManager.favoritesPage, StructureViewManager.tutorialPanel, StructureViewManager.settingsPage,
		 StructureViewManager.scanSavePage, StructureViewManager.placeStructurePanel, StructureViewManager.repositionPage, StructureViewManager.removeStructurePanel, StructureViewManager.placeShapeView,
		 StructureViewManager.placedStructuresPanel, StructureViewManager.structuresPanel, StructureViewManager.collectionsPage, StructureViewManager.creatorsPage, StructureViewManager.localStructuresPanel
		};
	
	static final Font font = FontScheme.createStyledFont(15, Font.BOLD);
	
	private boolean active;

	/**
	 * Creates a navigation button.
	 *
	 * @param parent       layout source
	 * @param actionButton index into {@link #labels} and {@link #actions}
	 */
	NavButton(@NotNull View parent, int actionButton) {
		super(parent, null);
		// actionButton must lie within 0..14. Any other value makes labels[actionButton] below
		// throw during construction.
		withActionListener(e -> StructureViewManager.showView(actions[actionButton]));
		
		setHorizontalAlignment(SwingConstants.LEADING);
		setForeground(UiTheme.getProgressColor());
		setFont(font);
		setBorder(null);
		
		setContentAreaFilled(false);                            // background is painted in paintComponent
		setBorderPainted(false);
		setFocusPainted(false);
		
		addMouseListener(new NavButtonHoverListener(this));
		setTextKey(labels[actionButton]);
	}
	
	@Override
	protected void paintComponent(@NotNull Graphics g) {
		// Pressed takes precedence over rollover, and rollover over active, so an active button
		// under the mouse still shows the header colour.
		if(getModel().isPressed()) {
			g.setColor(UiTheme.getPressedColor());
		}
		else if (getModel().isRollover()) {
			g.setColor(UiTheme.getHeaderColor());
		}
		else {
			g.setColor(active ? UiTheme.getHeaderColor() : UiTheme.getTextColor());
		}
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if(active){
			g.setColor(UiTheme.getAccentColor());
			// A 5 pixel accent strip on the left edge marks the active button.
			g.fillRect(0, 0, 5, getHeight());
		}
		// Called last, so the text is drawn over the filled background.
		super.paintComponent(g);
	}
	
	void setActive(boolean value) {
		// Does not repaint, so the new state shows at the next paint.
		active = value;
	}
}
