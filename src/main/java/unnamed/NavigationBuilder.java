/*
 * Fills the navigation column from top to bottom. First come the search field and a status area,
 * whose StructureProgress is stored in categoryPanel.mainPane. The NavButtons follow in three
 * groups: 0 to 4, 5 to 9, and 10 to the last. Each later group is preceded by a divider and a text
 * line, with the keys world and lib. Each component is anchored to the one created just before it,
 * so creation order is layout order. Every button is then enabled from its page's feature and
 * disabled when that feature is disabled. setPreferredSize reads mainPane, so populate must run
 * first.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;

/**
 * Populates the navigation panel with its tabs, dividers and status lines.
 */
class NavigationBuilder extends LayerContainer<Integer> {
	
	final CategoryPanel categoryPanel;
	/**
	 * Used with the previous component as the reference for every button that follows another
	 * button.
	 */
	private static final String CONTENT_LAYOUT = "V[[<>m,[]<>35<>";
	
	NavigationBuilder(CategoryPanel categoryPanel) {
		this.categoryPanel = categoryPanel;
	}
	
	@Override
	protected void populate(Integer value) {
		final Font font = FontScheme.createStyledFont(13, Font.PLAIN);
		final String spacerLayout = "V[[<20>m,[]20<>";
		final String dividerLayout = "V[[<>m<>,[]<7>1<>";
		
		categoryPanel.buildSearch(this);
		ComponentAnchor topPanel = SpecialView.create(this, "[[<>m<>,]]<>30<>", 2);
		categoryPanel.mainPane = new StructureProgress(categoryPanel.firstPane, topPanel);
		// Only this first button is anchored to the container itself; each later one hangs off the
		// component created before it.
		categoryPanel.tabs[0] = new NavButton(ComponentAnchor.create(this, "[[<>m,[[<61>35<>"), 0);
		NavButton previousNav = categoryPanel.tabs[0];
		
		// each tab is laid out below the previous one
		for(int i = 1; i < 5; i++) {
			categoryPanel.tabs[i] = new NavButton(ComponentAnchor.create(CONTENT_LAYOUT, previousNav), i);
			previousNav = categoryPanel.tabs[i];
		}
		
		ContentPanel firstDivider = new ContentPanel(
			ComponentAnchor.create(dividerLayout, previousNav),
			UiTheme.getPanelAltColor());
		
		TextAreaField statusLabel = new TextAreaField(ComponentAnchor.create(spacerLayout, firstDivider))
			.setKeyAndTip("world", new TooltipText());
		statusLabel.setFont(font);
		
		categoryPanel.tabs[5] = new NavButton(ComponentAnchor.create(CONTENT_LAYOUT, statusLabel), 5);
		previousNav = categoryPanel.tabs[5];
		
		for(int i = 6; i < 10; i++) {
			categoryPanel.tabs[i] = new NavButton(ComponentAnchor.create(CONTENT_LAYOUT, previousNav), i);
			previousNav = categoryPanel.tabs[i];
		}
		
		ContentPanel secondDivider = new ContentPanel(
			ComponentAnchor.create(dividerLayout, previousNav),
			UiTheme.getPanelAltColor());
		
		TextAreaField libStatus = new TextAreaField(ComponentAnchor.create(spacerLayout, secondDivider))
			.setKeyAndTip("lib", new TooltipText());
		libStatus.setFont(font);
		
		categoryPanel.tabs[10] = new NavButton(ComponentAnchor.create(CONTENT_LAYOUT, libStatus), 10);
		previousNav = categoryPanel.tabs[10];
		
		// Fills indices 11 to length-2; with 15 tabs that is 11 to 13, and index 14 is set just
		// below.
		for(int i = 11; i < categoryPanel.tabs.length - 1; i++) {
			categoryPanel.tabs[i] = new NavButton(ComponentAnchor.create(CONTENT_LAYOUT, previousNav), i);
			previousNav = categoryPanel.tabs[i];
		}
		
		categoryPanel.tabs[categoryPanel.tabs.length - 1] = new NavButton(ComponentAnchor.create(CONTENT_LAYOUT, previousNav),
			categoryPanel.tabs.length - 1);
		
		// Every slot must be filled by now, since a null entry would throw here. The 20 pixel left
		// inset keeps the text clear of the active strip.
		for(NavButton button : categoryPanel.tabs) button.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
		
		for(int i = 0; i < categoryPanel.tabs.length; i++) {
			// NavButton.actions needs at least tabs.length entries, and each page supplies the
			// feature that gates its button.
			ToolFeature navFeature = NavButton.actions[i].getFeature();
			categoryPanel.tabs[i].setEnabled(navFeature.isFeatureEnabled());
			
			// when the feature gets disabled while its view is shown, fall back to browsing
			final int finalIndex = i;
			// finalIndex exists because a lambda can only capture effectively final locals. The
			// button is disabled even when its view was not active.
			navFeature.addListener(FeatureEvent.FEATURE_DISABLED,()->{
				if(StructureViewManager.isActive((LayerContainer) NavButton.actions[finalIndex])) {
					StructureViewManager.showView(StructureViewManager.browsePage);
				}
				categoryPanel.tabs[finalIndex].setEnabled(false);
			});
		}
	}
	
	@Override
	public void setPreferredSize(@NotNull Dimension prefSize) {
		// Grows the requested height by mainPane's current height, so the progress area never
		// takes space from the buttons.
		super.setPreferredSize(new Dimension(prefSize.width, prefSize.height + categoryPanel.mainPane.getHeight()));
	}
}
