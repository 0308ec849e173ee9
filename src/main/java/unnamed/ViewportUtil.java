/*
 * Strips a scroll pane's borders and background and gives both scroll bars a flat look: a filled
 * track, an inset thumb and arrow buttons of no size. Two checks report whether a viewport's view
 * is larger than the viewport along one axis.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Flat scroll bars for scroll panes, and checks whether a viewport's view needs scrolling.
 */
public final class ViewportUtil {
	private ViewportUtil() {
	}

	public static void styleScrollPane(@NotNull JScrollPane pane) {
		pane.setBorder(null);
		pane.getViewport().setBorder(null);
		pane.setOpaque(false);
		styleScrollBar(pane.getVerticalScrollBar());
		styleScrollBar(pane.getHorizontalScrollBar());
	}

	private static void styleScrollBar(@NotNull JScrollBar bar) {
		bar.setOpaque(false);
		bar.setUI(new BasicScrollBarUI() {
			@Override
			protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
				g.setColor(UiTheme.getTextColor());
				g.fillRect(r.x, r.y, r.width, r.height);
			}

			@Override
			protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
				g.setColor(UiTheme.getScrollbarColor());
				// The thumb is inset 2 pixels on every side, so a 12x40 thumb rectangle is painted
				// as 8x36.
				g.fillRect(r.x + 2, r.y + 2, r.width - 4, r.height - 4);
			}

			@Override
			protected JButton createDecreaseButton(int orientation) {
				return createZeroButton();
			}

			@Override
			protected JButton createIncreaseButton(int orientation) {
				return createZeroButton();
			}
		});
	}

	private static @NotNull JButton createZeroButton() {
		JButton button = new JButton();
		// A 0x0 preferred size keeps the arrow buttons from taking space, so the track spans the
		// whole bar.
		button.setPreferredSize(new Dimension(0, 0));
		return button;
	}

	public static boolean isVerticalScrollNeeded(@NotNull JViewport viewport) {
		// Compares current sizes, not preferred ones, so the result reflects the last layout; a
		// viewport without a view gives false.
		return viewport.getView() != null && viewport.getView().getHeight() > viewport.getHeight();
	}

	public static boolean isHorizontalScrollNeeded(@NotNull JViewport viewport) {
		return viewport.getView() != null && viewport.getView().getWidth() > viewport.getWidth();
	}
}
