/*
 * Tests drive the running application's Swing window through the Gui and IsmHost helpers. They
 * click navigation tabs, type searches, change filters and settings, then check what panels show,
 * the JSON settings files written to disk and the log. One host is started for the whole class, so
 * every test shares that window. Whatever one test leaves behind, such as favourites, library
 * entries, page sizes or disabled tabs, is still there for the next. Results that appear later are
 * awaited with IsmHost.waitFor or Gui.shows rather than read at once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/** The main window, navigation, search, project and creator pages, project lists, the Settings page, close dialog. */
class WindowTest {

	@BeforeAll
	static void start() throws Exception {
		// The second map supplies setting_analytics.json with preset 0 and consent given;
		// settingsTabsRewriteTheirFiles later checks that file's preset and resets it with
		// Settings2.setPreset(0).
		IsmHost.start(Map.of(), Map.of("setting_analytics.json", "{\"preset\":0,\"consent\":true}"));
		// Every test needs the main panel on screen, so the class fails at once if it never shows.
		assertTrue(IsmHost.waitFor(() -> ServiceLocator.getViewStateManager().getPanel().isShowing()));
	}

	@Test
	void navButtonsOpenTheirPages() throws Exception {
		// Only log output written after this point counts, so the final assertion checks that
		// opening every tab logged nothing.
		final int logged = IsmHost.log().length();
		final CategoryPanel nav = Gui.nav();
		for (int i = 0; i < nav.tabs.length; i++) {
			final int tab = i;
			// Each tab must make its NavButton.actions page active, and that page must hold at
			// least one JComponent; the label names the failing tab in the message.
			Gui.click(nav.tabs[i]);
			assertTrue(Gui.edt(() -> StructureViewManager.isActive(NavButton.actions[tab])
					&& !Gui.find(NavButton.actions[tab], javax.swing.JComponent.class).isEmpty()), NavButton.labels[i]);
		}
		assertEquals("", IsmHost.log().substring(logged));
	}

	@Test
	void searchScopeCardAndCreator() throws Exception {
		Gui.enter(Gui.nav().searchField, "medieval");
		assertTrue(Gui.shows(StructureViewManager.searchPanel, "Oakwood Cottage"));
		assertFalse(Gui.text(StructureViewManager.searchPanel).contains("Modern Villa"));
		// A width above zero means the count label has actually been laid out, not merely given
		// its "4 results" text.
		assertTrue(Gui.edt(() -> StructureViewManager.searchPanel.getCountLabel().getText().startsWith("4 results")
				&& StructureViewManager.searchPanel.getCountLabel().getWidth() > 0));
		// compact cards, then the detailed ones again
		Gui.click(Gui.edt(() -> Gui.find(StructureViewManager.searchPanel, PrimaryToggleButton.class).get(0)));
		// After the compact toggle, the four "medieval" results each show as one JTextPane.
		assertTrue(IsmHost.waitFor(() -> Gui.find(StructureViewManager.searchPanel, javax.swing.JTextPane.class).size() == 4));
		Gui.click(Gui.edt(() -> Gui.find(StructureViewManager.searchPanel, SecondaryToggleButton.class).get(0)));
		// The Collections scope shows only collections, and Structures shows only structures, so
		// each switch is checked by a title that must appear and one that must vanish.
		Gui.click(StructureViewManager.searchPanel, "Collections");
		assertTrue(Gui.shows(StructureViewManager.searchPanel, "Harbour Collection"));
		assertFalse(Gui.text(StructureViewManager.searchPanel).contains("Oakwood Cottage"));
		Gui.click(StructureViewManager.searchPanel, "Structures");
		assertTrue(Gui.shows(StructureViewManager.searchPanel, "Stone Watchtower"));
		assertFalse(Gui.text(StructureViewManager.searchPanel).contains("Harbour Collection"));
		// The card button that opens a project is told apart from the other TextButtons by its
		// 256-pixel width.
		Gui.click(Gui.edt(() -> Gui.find(StructureViewManager.searchPanel, TextButton.class).stream().filter(b -> b.getWidth() == 256).findFirst().get()));
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.thumbPanel)));
		// Pressing the creator label that contains "StoneMason" opens that creator's page, which
		// lists the Medieval Village Pack.
		Gui.press(Gui.edt(() -> Gui.find(StructureViewManager.thumbPanel, TextAreaField.class).stream()
				.filter(label -> label.getText().contains("StoneMason")).findFirst().get()));
		assertTrue(Gui.shows(StructureViewManager.creatorDetailPage, "Medieval Village Pack"));
	}

	@Test
	void searchSettingsFilterAndSort() throws Exception {
		Gui.enter(Gui.nav().searchField, "medieval");
		assertTrue(Gui.shows(StructureViewManager.searchPanel, "Stone Watchtower"));
		Gui.click(StructureViewManager.searchPanel, "Show Search Settings");
		Gui.edt(() -> {
			Gui.find(StructureViewManager.searchPanel, BlockCountFilterAction.class).get(0).setSelectedIndex(1); // < 1,000 blocks
			Gui.find(StructureViewManager.searchPanel, SortFilterAction.class).get(0).setSelectedIndex(1); // by blocks
			return null;
		});
		// The under-1,000-blocks filter has taken effect once Stone Watchtower is gone from the
		// results.
		assertTrue(IsmHost.waitFor(() -> !Gui.text(StructureViewManager.searchPanel).contains("Stone Watchtower")));
		String text = Gui.text(StructureViewManager.searchPanel);
		// With "by blocks" selected, Medieval Village Pack comes before Oakwood Cottage; clicking
		// "Ascending" must reverse that order.
		assertTrue(text.indexOf("Medieval Village Pack") < text.indexOf("Oakwood Cottage"), text);
		Gui.click(StructureViewManager.searchPanel, "Ascending");
		text = Gui.text(StructureViewManager.searchPanel);
		assertTrue(text.indexOf("Medieval Village Pack") > text.indexOf("Oakwood Cottage"), text);
		// the smallest page size, then more results than a page holds (the shipped 12 projects never are): page 2 has the rest
		final PagedListPanel results = StructureViewManager.searchPanel.getResults();
		Gui.edt(() -> {
			// The slider value 25 is the page size used for the data set just below.
			Gui.find(StructureViewManager.searchPanel, SliderWidget.class).get(0).setValue(25);
			final BitMask ids = new BitMask(30, 1); // 25 times Oakwood Cottage, then 5 times Stone Watchtower
			for (int i = 25; i < 30; i++) {
				ids.set(i, 1);
			}
			results.setData(ids, null);
			return null;
		});
		// 30 items at 25 per page make 2 pages, so page 2 holds the last 30 - 25 = 5 items, all
		// Stone Watchtowers.
		Gui.click(results.nextButton);
		assertTrue(Gui.edt(() -> results.pageLabel.getText().equals("Page 2 of 2") && results.getItems().size() == 5));
		assertTrue(Gui.shows(StructureViewManager.searchPanel, "Stone Watchtower"));
		assertFalse(Gui.text(StructureViewManager.searchPanel).contains("Oakwood Cottage"));
		// filtered, page 2 holds the matches after the first page's: 30 Stone Watchtowers between 30 Oakwood Cottages
		Gui.edt(() -> {
			final BitMask ids = new BitMask(60, 1);
			// Even indices out of 0..59 give the 30 marked entries that the comment above
			// describes.
			for (int i = 0; i < 60; i += 2) {
				ids.set(i, 1);
			}
			results.setData(ids, null);
			// After the "watchtower" search, 30 matches remain: 25 fill page 1 and 5 are left for
			// page 2, and no Oakwood Cottage may appear.
			results.applySearch("watchtower");
			results.setSearchText("watchtower");
			results.refreshPage();
			return null;
		});
		Gui.click(results.nextButton);
		assertTrue(Gui.edt(() -> results.pageLabel.getText().equals("Page 2 of 2") && results.getItems().size() == 5));
		assertFalse(Gui.text(StructureViewManager.searchPanel).contains("Oakwood Cottage"));
		Gui.click(StructureViewManager.searchPanel, "Default Settings");
		// "Default Settings" puts the results-per-page setting back to 50, undoing the slider
		// change above.
		assertEquals(50, Settings2.resQuantity.getValue());
	}

	@Test
	void projectPageFavoriteAndLibraryFillTheirPages() throws Exception {
		for (String project : new String[] {"Pirate Ship", "Harbour Collection"}) {
			// Each project is found by the first word of its title in lower case: "pirate", then
			// "harbour".
			Gui.enter(Gui.nav().searchField, project.split(" ")[0].toLowerCase());
			assertTrue(Gui.shows(StructureViewManager.searchPanel, project));
			Gui.click(Gui.edt(() -> Gui.find(StructureViewManager.searchPanel, TextButton.class).stream().filter(b -> b.getWidth() == 256).findFirst().get()));
			assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.thumbPanel)));
			Gui.clickCaptioned(StructureViewManager.thumbPanel, "Favorite");
			Gui.click(Gui.edt(() -> Gui.find(StructureViewManager.thumbPanel, TextButton.class).stream().filter(b -> b.getIcon() == ViewUpdater.DOTS_ICON).findFirst().get()));
			// The popup opened by the dots-icon button is the first element of the menu selection
			// path, and "Add to Library" is clicked inside it.
			Gui.click((java.awt.Container) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0], "Add to Library");
		}
		// Each pair is a tab index and a title that the tab's page must show after the favourite
		// and library actions above.
		final String[][] shown = {{"2", "Pirate Ship"}, {"2", "Harbour Collection"}, {"11", "Pirate Ship"}, {"12", "Harbour Collection"}, {"13", "Captain Plank"}};
		for (String[] tabShows : shown) {
			final CategoryPanel nav = Gui.nav();
			Gui.click(nav.tabs[Integer.parseInt(tabShows[0])]);
			assertTrue(Gui.shows(NavButton.actions[Integer.parseInt(tabShows[0])], tabShows[1]), tabShows[1]);
		}
	}

	@Test
	void projectListShowsExactlyItsProjects() throws Exception {
		Gui.click(Gui.nav().tabs[1]);
		// Tab 1's page lists the project lists, among them "On the Water", whose view must hold
		// its own projects and no others.
		assertTrue(Gui.shows(StructureViewManager.projectListsPanel, "On the Water"));
		Gui.clickCaptioned(StructureViewManager.projectListsPanel, "On the Water");
		assertTrue(Gui.shows(StructureViewManager.projectListView, "Harbour Collection"));
		final String text = Gui.text(StructureViewManager.projectListView);
		assertTrue(text.contains("Pirate Ship") && text.contains("Fishing Boat"), text);
		assertFalse(text.contains("Oakwood Cottage"), text);
		// a filter that matches nothing, then cleared: the "no results" row goes again
		final PlaceholderTextField filter = Gui.edt(() -> Gui.find(StructureViewManager.projectListView, PlaceholderTextField.class).get(0));
		Gui.edt(() -> {
			// "zzz" matches no project, so the view must show the label named "noRes"; clearing
			// the text must remove it.
			filter.setText("zzz");
			return null;
		});
		final java.util.concurrent.Callable<Boolean> noResults = () -> Gui.find(StructureViewManager.projectListView, TextAreaField.class)
				.stream().anyMatch(label -> "noRes".equals(label.getName()));
		assertTrue(Gui.edt(noResults));
		Gui.edt(() -> {
			filter.setText("");
			return null;
		});
		assertFalse(Gui.edt(noResults));
	}

	@Test
	void aRandomSearchOfACapitalisedTextNoCreatorHoldsOpensAProject() throws Exception {
		Gui.click(Gui.nav().tabs[0]);
		final HtmlPane links = Gui.edt(() -> Gui.find(StructureViewManager.browsePage, HtmlPane.class).get(0));
		final PlaceholderTextField field = Gui.edt(() -> Gui.find(StructureViewManager.browsePage, PlaceholderTextField.class).get(0));
		for (int i = 0; i < 20; i++) { // the creator branch is taken about one time in three
			Gui.edt(() -> {
				field.setText("Ship");
				// A hyperlink event with the description "mguiRdmSearch" starts a random search
				// for the field's text; twenty tries give the project branch many chances before
				// the thumbnail page is awaited.
				links.fireHyperlinkUpdate(new javax.swing.event.HyperlinkEvent(links, javax.swing.event.HyperlinkEvent.EventType.ACTIVATED, null, "mguiRdmSearch"));
				return null;
			});
		}
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.thumbPanel)));
	}

	@Test
	void aDisabledFeatureGreysItsTab() throws Exception {
		final CategoryPanel nav = Gui.nav();
		// Tab 9 is opened first so that disabling the features must also move the view back to the
		// browse page.
		Gui.click(nav.tabs[9]);
		ToolFeature.PLACE_SHAPES.setProjectEnabled(false);
		ToolFeature.REMOVE_STRUCTURES.setProjectEnabled(false);
		try {
			assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.browsePage)));
			assertFalse(nav.tabs[9].isEnabled());
			assertFalse(nav.tabs[8].isEnabled());
		} finally {
			ToolFeature.PLACE_SHAPES.setProjectEnabled(true);
			ToolFeature.REMOVE_STRUCTURES.setProjectEnabled(true);
			nav.tabs[9].setEnabled(true);
			nav.tabs[8].setEnabled(true);
		}
	}

	@Test
	void settingsTabsRewriteTheirFiles() throws Exception {
		Gui.click(Gui.nav(), "Settings");
		Gui.click(StructureViewManager.settingsPage, "Search");
		assertTrue(Gui.shows(StructureViewManager.settingsPage, "Results per page:"));
		// the first move of the slider is kept; "Sort by" sets the sort, not the source
		final int source = StructureViewManager.searchSession.sizeRange.getValue();
		Gui.edt(() -> {
			Gui.find(StructureViewManager.settingsPage, SliderWidget.class).get(0).setValue(100);
			return null;
		});
		// json-simple parses whole numbers as Long, hence 100L here and 50L and 1L below.
		assertEquals(100L, stored("setting.json").get("resQuantity"));
		Gui.click(Gui.nav(), "Settings"); // the search page's own slider ran the last search again
		Gui.click(StructureViewManager.settingsPage, "Search");
		assertTrue(Gui.shows(StructureViewManager.settingsPage, "Results per page:"));
		Gui.edt(() -> {
			// The fourth ComboBox on the Search tab is "Sort by"; index 2 sets ratingRange to 2
			// and leaves sizeRange unchanged.
			Gui.find(StructureViewManager.settingsPage, ComboBox.class).get(3).setSelectedIndex(2);
			return null;
		});
		assertEquals(2, StructureViewManager.searchSession.ratingRange.getValue());
		assertEquals(source, StructureViewManager.searchSession.sizeRange.getValue());
		Gui.click(StructureViewManager.settingsPage, "Privacy");
		assertTrue(Gui.shows(StructureViewManager.settingsPage, "Preset:"));
		Gui.edt(() -> {
			Gui.find(StructureViewManager.settingsPage, ComboBox.class).get(0).setSelectedIndex(2); // "Minimal"
			return null;
		});
		// Selecting index 2 ("Minimal") is stored as preset 1, one less than the index.
		assertEquals(1L, stored("setting_analytics.json").get("preset"));
		Gui.click(StructureViewManager.settingsPage, "General");
		assertTrue(Gui.shows(StructureViewManager.settingsPage, "Open ISM:"));
		final CheckBoxWidget showTips = Gui.edt(() -> Gui.find(StructureViewManager.settingsPage, CheckBoxWidget.class).get(0));
		// The first CheckBoxWidget on the General tab is the tips setting; one click stores
		// showTips as false.
		Gui.click(showTips);
		assertEquals(false, stored("setting.json").get("showTips"));
		Gui.click(StructureViewManager.settingsPage, "Default Settings"); // every setting of setting.json
		assertEquals(true, stored("setting.json").get("showTips"));
		assertEquals(50L, stored("setting.json").get("resQuantity"));
		// The analytics preset is returned to 0, as the host started with, because "Default
		// Settings" covers only setting.json.
		Settings2.setPreset(0);
	}

	private static JSONObject stored(String file) throws Exception {
		// Files are read fresh from the host's working directory on each call, so every check sees
		// what the application last wrote.
		return (JSONObject) new JSONParser().parse(java.nio.file.Files.readString(new java.io.File(IsmHost.wd, file).toPath()));
	}

	@Test
	void closingTheWindowAsksFirst() throws Exception {
		final MainWindow window = (MainWindow) ServiceLocator.getViewStateManager().getPanel();
		Gui.edt(() -> {
			// A WINDOW_CLOSING event must open exactly one CloseIsmDialog rather than close the
			// window.
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(CloseIsmDialog.class).size() == 1));
		// The button captioned with the translation of "bu.warnContinueISM" dismisses the dialog
		// and keeps the window showing.
		Gui.click(IsmHost.showing(CloseIsmDialog.class).get(0), Translations.translate("bu.warnContinueISM"));
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(CloseIsmDialog.class).isEmpty()));
		assertTrue(window.isShowing());
	}
}
