package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Test fixture: a user's hands on the ISM window (on the EDT): find what shows, click, type. */
final class Gui {
	private Gui() {}

	/**
	 * invokeAndWait throws an Error when called on the EDT, so call this from the test thread
	 * only. Exceptions from the work are rethrown here; Errors arrive wrapped in
	 * InvocationTargetException.
	 */
	static <T> T edt(Callable<T> work) throws Exception {
		final AtomicReference<T> result = new AtomicReference<>();
		final AtomicReference<Exception> failed = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception e) {
				failed.set(e);
			}
		});
		if (failed.get() != null) {
			throw failed.get();
		}
		return result.get();
	}

	static CategoryPanel nav() {
		// The panel must be a MainWindow, or the cast fails.
		return ((MainWindow) ServiceLocator.getViewStateManager().getPanel()).getContent();
	}

	/** The showing components of this type under root, in the order they were added. */
	static <C extends Component> List<C> find(Container root, Class<C> type) {
		final List<C> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			// isShowing is false under any hidden ancestor, so hidden subtrees add nothing. A
			// parent comes before its children.
			if (child.isShowing() && type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	/** All text the user sees under root. */
	static String text(Container root) {
		final StringBuilder text = new StringBuilder();
		try {
			edt(() -> {
				// Text components come first and buttons after them; callers only search this
				// text.
				find(root, JTextComponent.class).forEach(c -> text.append(c.getText()).append('\n'));
				find(root, AbstractButton.class).forEach(c -> text.append(c.getText()).append('\n'));
				return null;
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return text.toString();
	}

	/** Clicks the showing button with this text under root. */
	static void click(Container root, String text) throws Exception {
		// The list is built on the EDT but searched on the test thread.
		for (AbstractButton button : edt(() -> find(root, AbstractButton.class))) {
			if (text.equals(button.getText())) {
				click(button);
				return;
			}
		}
		throw new AssertionError("no button " + text + " in " + text(root));
	}

	/** Clicks the button; a modal dialog it opens does not hold the test. */
	static void click(AbstractButton button) throws Exception {
		// invokeLater keeps a modal dialog from blocking the test. A modal dialog runs its own
		// event loop, so the empty task below still returns once the click has started.
		SwingUtilities.invokeLater(() -> button.doClick(0));
		edt(() -> null);
	}

	/** Clicks the icon button that the caption (label or text) with this text names. */
	static void clickCaptioned(Container root, String caption) throws Exception {
		click(edt(() -> {
			AbstractButton last = null;
			// Depth-first order puts the icon button before its caption, so the last button seen
			// before the caption is the one it names.
			for (Component c : find(root, Component.class)) {
				if (c instanceof AbstractButton) {
					last = (AbstractButton) c;
				} else if (c instanceof TextAreaField && caption.equals(((TextAreaField) c).getText())) {
					return last;
				}
			}
			throw new AssertionError("no " + caption);
		}));
	}

	/** A mouse press on a clickable label. */
	static void press(Component label) throws Exception {
		edt(() -> {
			for (MouseListener listener : label.getMouseListeners()) {
				// The listeners are called directly with one press at (1, 1). No release or click
				// follows.
				listener.mousePressed(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			}
			return null;
		});
	}

	/** Types the text into the field and presses Enter. */
	static void enter(JTextComponent field, String text) throws Exception {
		edt(() -> {
			field.setText(text);
			// A key press of Enter reaches the field's key listeners and bindings, as typing it
			// would.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
	}

	/** Waits for the showing component of this type whose text is this, and presses it. */
	static void press(Container root, Class<? extends JTextComponent> type, String text) throws Exception {
		final AtomicReference<JTextComponent> found = new AtomicReference<>();
		// Polls for up to about 10 s.
		IsmHost.waitFor(() -> {
			try {
				edt(() -> {
					find(root, type).stream().filter(c -> c.getText().equals(text)).findFirst().ifPresent(found::set);
					return null;
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return found.get() != null;
		});
		press(found.get());
	}

	static boolean shows(Container root, String text) throws Exception {
		return IsmHost.waitFor(() -> text(root).contains(text));
	}
}
