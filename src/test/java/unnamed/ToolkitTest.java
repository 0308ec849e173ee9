/*
 * Builds one themed frame under a display, holding a scroll container with a single page of
 * widgets, and checks it. The checks cover the theme paths and defaults, where the layout specs
 * put the widgets before and after a resize, the keys each widget asks the translator for,
 * arrow-key scrolling, and ThreadGuard between two threads. open loads each theme part before the
 * frame is made on the event thread. Populating the page fills the static fields, so every test
 * reads the same widget instances.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The widget toolkit under a display (xvfb): theme bootstrap, layout by spec strings, language refresh, scrolling, the guard.
 */
class ToolkitTest {
	static TextButton button;
	static TextAreaField label;
	static ContentPanel box;
	static TextAreaField caption;
	static ScrollContainer scroll;
	static TextButton tip;
	static ToggleField toggle;
	static LabeledField field;
	static ComboBox combo;
	static Frame frame;

	/**
	 * The button is anchored to the page, and every later widget except the box is anchored to one
	 * created before it, so they stack into a column under the button.
	 */
	static class Page extends LayerContainer<Integer> {
		@Override
		protected void populate(Integer value) {
			button = new TextButton(ComponentAnchor.create(this, "[[<30>p,[[<30>s")).setTextKey("ok");
			// layoutAndResize expects a widget anchored with this spec to sit one divider
			// thickness below its reference widget.
			label = new TextAreaField(ComponentAnchor.create("V[[p,[]p", button)).setKey("posBelow");
			// Anchored to the page's right side: layoutAndResize expects x = page width - divider
			// thickness - 100, both before and after the frame widens.
			box = new ContentPanel(ComponentAnchor.create(this, "]]<30>100,[[<30>100"), UiTheme.getAccentColor());
			// Centred under the button: its x is the button's x plus half the width difference,
			// and its y is the button's bottom edge.
			caption = new PlainLabel(ComponentAnchor.create(Alignment.BOTTOM.anchor, button));
			caption.setKey("source");
			tip = new TextButton(ComponentAnchor.create("V[[p,[]p", label)).withTooltipKey("cancel", new TooltipText());
			toggle = new ToggleField(ComponentAnchor.create("V[[p,[]p", tip), false).setKey("searchSet");
			field = new LabeledField(ComponentAnchor.create("V[[p,[]p", toggle)).setKey("filter");
			combo = new ComboBox(ComponentAnchor.create("V[[p,[]p", field)).withKeys("filterAll", "curWrld");
		}
	}

	static class Frame extends BaseFrame {
		Frame() {
			super(new WindowOptions(4).withSize(DialogSize.FOUR).withTitle("test"), true);
		}

		@Override
		public void build(BaseFrame f) {
			scroll = new ScrollContainer(ComponentAnchor.create(f, "||<>m<>,||<>m<>"));
			Page page = new Page();
			scroll.setPages(page);
			// Makes the page current, so scroll.currentPage() returns it in the tests.
			scroll.selectPage(page, 0);
		}
	}

	@BeforeAll
	static void open() throws Exception {
		// Sends the toolkit's errors and warnings to standard error so they show in the test
		// output.
		Log.setBackend(new LogBackend() {
			public void error(Throwable e) { e.printStackTrace(); }
			public void error(String msg) { System.err.println(msg); }
			public void error(String msg, Throwable e) { System.err.println(msg); }
			public void warn(String msg) { System.err.println(msg); }
			public void warn(Throwable e) { e.printStackTrace(); }
			public void warn(String msg, Throwable e) { System.err.println(msg); }
		});
		UiTheme.loadPaths(new IsmResourcePaths());
		UiTheme.loadFonts(new DefaultFontSet());
		UiTheme.loadThemeColors(new DarkVaderTheme());
		UiTheme.loadIcons(new DefaultIconSet());
		UiTheme.loadUiDefaults(new MiscConstants());
		UiTheme.setComponentStyler(new TableStyle());
		SwingUtil.computeOffsets();
		// Loads the english texts from the folder getLogFolderName reports, which themeBootstrap
		// expects to be /assets/ism/lang/.
		Translations.loadBundle(UiTheme.getLogFolderName(), "english");
		// Built on the event thread and waited for, so the frame and every static widget exist
		// before the first test runs.
		SwingUtilities.invokeAndWait(() -> frame = new Frame());
	}

	@AfterAll
	static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	void themeBootstrap() {
		assertEquals("/assets/mgui/icons/", UiTheme.getDataFolderName());
		assertEquals("/assets/ism/icons/", UiTheme.getCacheFolderName());
		assertEquals("/assets/ism/lang/", UiTheme.getLogFolderName());
		assertEquals("ism-3", UiTheme.getWorkingDirectory().getName());
		assertFalse(UiTheme.getIconImages().isEmpty());
		assertEquals(UiTheme.getFontDefault(), button.getFont());
		assertEquals(UiTheme.getTextColor(), frame.getContentPane().getBackground());
	}

	@Test
	void layoutAndResize() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(30, button.getX());
			assertEquals(30, button.getY());
			assertEquals(button.getDesiredWidth(), button.getWidth());
			assertEquals(button.getY() + button.getHeight() + UiTheme.getDividerThickness(), label.getY());
			assertEquals(button.getX() + (button.getWidth() - caption.getWidth()) / 2, caption.getX());
			assertEquals(button.getY() + button.getHeight(), caption.getY());
			assertEquals(scroll.currentPage().getWidth() - UiTheme.getDividerThickness() - 100, box.getX());
			// Widens the frame by 200 pixels; the next block re-reads the box's x on the event
			// thread after this block has finished.
			frame.setSize(frame.getWidth() + 200, frame.getHeight());
			frame.validate();
		});
		SwingUtilities.invokeAndWait(() -> assertEquals(scroll.currentPage().getWidth() - UiTheme.getDividerThickness() - 100, box.getX()));
	}

	@Test
	void languageRefresh() throws Exception {
		assertTrue(tip.getToolTipText().contains("Close this window without updating"));
		assertEquals("Show Search Settings", toggle.getText());
		assertEquals("Filter", field.getText());
		assertEquals("All worlds", combo.getItemAt(0));
		Translator old = Translations.getTranslator();
		// Wraps each key in angle brackets so the assertions show the exact key each widget
		// requests, such as "bu.ok" for the button's key "ok". translateAll returns keys
		// unchanged, so the combo shows its raw keys.
		Translations.setTranslator(new Translator() {
			public String translate(String key) { return "<" + key + ">"; }
			public String[] translateAll(String... keys) { return keys; }
			public String translateFormat(String key, Object... args) { return translate(key); }
			public String[] translateAllWithPrefix(String prefix, String... keys) { return keys; }
		});
		try {
			SwingUtilities.invokeAndWait(() -> frame.refreshLanguage());
			assertEquals("<bu.ok>", button.getText());
			assertEquals("<te.posBelow>", label.getText());
			assertTrue(tip.getToolTipText().contains("<bu.tt.cancel>"));
			assertEquals("<to.searchSet>", toggle.getText());
			assertEquals("<ti.filter>", field.getText());
			assertEquals("filterAll", combo.getItemAt(0));
		} finally {
			// Restores the previous translator and refreshes again, so later tests see the English
			// texts.
			Translations.setTranslator(old);
			SwingUtilities.invokeAndWait(() -> frame.refreshLanguage());
		}
	}

	@Test
	void arrowKeysScroll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// A 3000 by 3000 page gives room to scroll; revalidate queues the layout, which has
			// run by the time the next event-thread block starts.
			scroll.currentPage().setDimensions(3000, 3000);
			scroll.currentPage().revalidate();
		});
		SwingUtilities.invokeAndWait(() -> {
			// Input map 2 is WHEN_IN_FOCUSED_WINDOW, and key codes 40, 39 and 38 are down, right
			// and up. Each press moves 40 pixels, so two downs give 80, one right gives 40, and
			// one up brings the vertical value back to 40.
			scroll.getActionMap().get(scroll.getInputMap(2).get(javax.swing.KeyStroke.getKeyStroke(40, 0))).actionPerformed(null);
			scroll.getActionMap().get(scroll.getInputMap(2).get(javax.swing.KeyStroke.getKeyStroke(40, 0))).actionPerformed(null);
			scroll.getActionMap().get(scroll.getInputMap(2).get(javax.swing.KeyStroke.getKeyStroke(39, 0))).actionPerformed(null);
			assertEquals(80, scroll.getVerticalScrollBar().getValue());
			assertEquals(40, scroll.getHorizontalScrollBar().getValue());
			scroll.getActionMap().get(scroll.getInputMap(2).get(javax.swing.KeyStroke.getKeyStroke(38, 0))).actionPerformed(null);
			assertEquals(40, scroll.getVerticalScrollBar().getValue());
		});
	}

	@Test
	void threadGuardRunsOnce() throws Exception {
		ThreadGuard guard = new ThreadGuard();
		List<String> events = Collections.synchronizedList(new ArrayList<>());
		Runnable work = () -> {
			try {
				if (guard.tryEnter()) {
					events.add("skip");
					return;
				}
				events.add("run");
				try { Thread.sleep(200); } catch (InterruptedException ignored) { }
				events.add("done");
			} finally {
				guard.release();
			}
		};
		Thread first = new Thread(work);
		first.start();
		// The 50 ms head start lets the first thread enter before the second tries, and its 200 ms
		// sleep keeps it inside while the second one does.
		Thread.sleep(50);
		Thread second = new Thread(work);
		second.start();
		first.join();
		second.join();
		assertEquals(List.of("run", "done", "skip"), events);
		assertTrue(guard.tryEnter());
	}
}
