/*
 * Tests the toolkit's windows and shared widgets on the frame that ToolkitTest.open builds. The
 * areas covered are frame registration, attach notices, the F11 key and closing, a progress
 * window, tab bars, context menus, value groups and link labels. Most tests add their widgets to
 * that frame's page and run each step on the event thread through invokeAndWait, so Swing handles
 * them in order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The toolkit's window bases and shared pieces: frames, dialogs, menus, tabs, value groups (theme set up as in ToolkitTest). */
class ToolkitWindowTest {
	/**
	 * The current page of ToolkitTest's scroll container, used by the tests as the parent for new
	 * widgets.
	 */
	static LayerContainer page;

	@BeforeAll
	static void open() throws Exception {
		ToolkitTest.open();
		page = ToolkitTest.scroll.currentPage();
	}

	static ComponentAnchor below(Widget w) {
		return ComponentAnchor.create("V[[p,[]p", w);
	}

	@Test
	void frameRegistryFullScreenKeyAndCloseOnce() throws Exception {
		int[] closed = {0}, state = {0}; // without a window manager (xvfb) the frame keeps its state: record the request
		List<Widget> created = new ArrayList<>();
		// Records widgets in the order they attach; the test expects the two children before the
		// frame itself.
		WidgetListener listener = new WidgetListener() {
			public void onAttach(Widget widget) { created.add(widget); }
		};
		ListenerRegistry.addListener(listener);
		BaseFrame[] frame = {null};
		SwingUtilities.invokeAndWait(() -> frame[0] = new BaseFrame(new WindowOptions(4) {
			public void onClose() { closed[0]++; }
		}.withSize(DialogSize.FOUR), true) {
			public void build(BaseFrame f) {
				new ContentPanel(ComponentAnchor.create(f, "[[10,[[10"));
				new ScrollContainer(ComponentAnchor.create(f, "]]10,]]10"));
			}
			public void setExtendedState(int s) { state[0] = s; }
		});
		// Removed right after construction so that widgets from other tests are not recorded.
		ListenerRegistry.removeListener(listener);
		assertTrue(created.get(0) instanceof ContentPanel);
		assertTrue(created.get(1) instanceof ScrollContainer);
		assertEquals(frame[0], created.get(2));
		assertTrue(Registry2.getAll().contains(frame[0]));
		SwingUtilities.invokeAndWait(() -> {
			frame[0].dispatchEvent(new KeyEvent(frame[0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F11, KeyEvent.CHAR_UNDEFINED));
			assertEquals(JFrame.MAXIMIZED_BOTH, state[0]);
			frame[0].dispatchEvent(new WindowEvent(frame[0], WindowEvent.WINDOW_CLOSING));
			frame[0].dispose();
		});
		// An empty task on the event thread lets events queued by the closing and the dispose run
		// before onClose is counted. Exactly one call is expected, although the frame was both
		// closed and disposed.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, closed[0]);
		assertFalse(Registry2.getAll().contains(frame[0]));
	}

	@Test
	void progressWindowShowsPlacedBlocks(@TempDir Path dir) throws Exception {
		// Points the stores at a temporary directory and re-creates them there before the window
		// is made.
		UiTheme.loadPaths(new IsmResourcePaths() {
			public java.io.File getDataDirectory() { return dir.toFile(); }
		});
		ServiceLocator.initManagers();
		PlaceProgressWindow window = new PlaceProgressWindow();
		// Waits up to 250 x 20 ms = 5 s for the window to appear on its own.
		for (int i = 0; i < 250 && !window.isShowing(); i++) Thread.sleep(20);
		// From this progress, the bar is expected to show 50 out of a maximum of 200.
		window.updateProgress(new PlaceProgress(java.util.EnumSet.noneOf(PlaceState.class), 200, 0, 0, 0, 50, 0, 0, 0));
		SwingUtilities.invokeAndWait(() -> {
			BoundProgressBar bar = Gui.find(window, BoundProgressBar.class).get(0);
			assertEquals(50, bar.getValue());
			assertEquals(200, bar.getMaximum());
			assertEquals("Placing Structure", window.getTitle());
			window.dispose();
		});
	}

	@Test
	void tabBarSwitchesTabs() throws Exception {
		int[] hit = {-1};
		SwingUtilities.invokeAndWait(() -> {
			// Listener i belongs to tab i, so clicking the second tab sets hit to 1.
			TabBar bar = new TabBar(ComponentAnchor.create(page, "[[p,]]p"), new ActionListener[] {e -> hit[0] = 0, e -> hit[0] = 1},
					new String[] {"ok", "cancel"});
			page.layoutChildren();
			TabButton[] tabs = bar.getTabs();
			assertEquals(tabs[0].getX() + tabs[0].getWidth(), tabs[1].getX());
			tabs[1].doClick(0);
			assertEquals(1, hit[0]);
			bar.selectTab(0);
			bar.selectTab(1);
			for (int i = 0; i < 2; i++) {
				BufferedImage image = new BufferedImage(tabs[i].getWidth(), tabs[i].getHeight(), BufferedImage.TYPE_INT_RGB);
				tabs[i].paint(image.getGraphics());
				// Only the selected tab, which is the second one after the two selectTab calls, is
				// expected to paint the accent colour at the middle of its bottom row.
				assertEquals(i == 1, image.getRGB(image.getWidth() / 2, image.getHeight() - 1) == UiTheme.getAccentColor().getRGB());
			}
		});
	}

	@Test
	void contextMenuOpensOnRightClick() throws Exception {
		int[] ran = {0};
		SwingUtilities.invokeAndWait(() -> {
			ContextMenu menu = new ContextMenu();
			MenuItem place = new MenuItem(e -> ran[0]++).setKey("place");
			menu.add(place);
			SubMenu sub = menu.addNamedSubMenu("more");
			MenuItem fav = sub.addMenuItem("x").setKey("addFav");
			menu.attachListeners(ToolkitTest.button);
			// A right-button click at 5, 5 on the shared button opens the menu.
			ToolkitTest.button.dispatchEvent(new MouseEvent(ToolkitTest.button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
			assertTrue(menu.isShowing());
			assertEquals("Place", place.getText());
			assertEquals("Add to Favorites", fav.getText());
			place.doClick(0);
			assertEquals(1, ran[0]);
			// Hidden and detached again so the shared button carries no menu into other tests.
			menu.setVisible(false);
			menu.detachListeners();
		});
	}

	@Test
	void valueGroupsKeepTheirWidgetsTogether() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ValueGroup values = new ValueGroup(2);
			ComboBox combo = values.add(new ComboBox(ComponentAnchor.create(page, "[[p,]]p<80>")).withItems("a", "b", "c", "d"));
			SliderWidget slider = values.add(new SliderWidget(below(combo), 0, 10));
			PlaceholderTextField text = values.add(new PlaceholderTextField(below(slider)));
			// The group's widgets share one value: combo index 3 sets the slider to 3 and the text
			// to "3".
			combo.setSelectedIndex(3);
			assertEquals(3, slider.getValue());
			assertEquals("3", text.getText());
			text.setCaretPosition(1);
			// Typing "x7" after the 3 leaves "37": the x is dropped, and the group then reports
			// 37.
			text.replaceSelection("x7");
			assertEquals("37", text.getText());
			assertEquals(37, values.getValue());
			CheckBoxGroup checks = new CheckBoxGroup(false);
			CheckBoxWidget first = checks.add(new CheckBoxWidget(below(text)));
			CheckBoxWidget second = checks.add(new CheckBoxWidget(below(first)));
			// Clicking one box of this group selects the other as well.
			first.doClick(0);
			assertTrue(second.isSelected());
			assertTrue(checks.isSelected());
		});
	}

	@Test
	void linkLabelRunsItsAction() throws Exception {
		int[] ran = {0};
		SwingUtilities.invokeAndWait(() -> {
			TextAreaField link = Widgets.createLinkLabel(ComponentAnchor.create(page, "]]p,]]p"), "link", () -> ran[0]++);
			// A left-button press is enough to run the action; the count is read once the event
			// thread has handled the press.
			link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(1, ran[0]);
	}
}
