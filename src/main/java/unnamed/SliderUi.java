/*
 * Paints a Swing slider flat: the track as a 3-pixel line with the part up to the thumb's centre
 * in the accent colour, the thumb as an anti-aliased circle, and no focus border.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Flat slider: a thin track in the slider colour, filled in the accent colour up to a round thumb.
 */
class SliderUi extends BasicSliderUI {
	final DefaultComponentStyler styler;

	SliderUi(DefaultComponentStyler styler, JSlider slider) {
		super(slider);
		this.styler = styler;
	}

	@Override
	public void paintTrack(Graphics g) {
		int y = trackRect.y + trackRect.height / 2 - 1;
		g.setColor(UiTheme.getSliderColor());
		g.fillRect(trackRect.x, y, trackRect.width, 3);
		g.setColor(UiTheme.getAccentColor());
		// The fill runs from the track's left edge to the thumb's centre; track x 10 and thumb x
		// 50 with width 12 give 50 + 6 - 10 = 46 pixels.
		g.fillRect(trackRect.x, y, thumbRect.x + thumbRect.width / 2 - trackRect.x, 3);
	}

	@Override
	public void paintThumb(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The diameter is the thumb's smaller side, so the circle is centred on the longer axis.
		int size = Math.min(thumbRect.width, thumbRect.height);
		g.setColor(UiTheme.getAccentColor());
		g.fillOval(thumbRect.x + (thumbRect.width - size) / 2, thumbRect.y + (thumbRect.height - size) / 2, size, size);
	}

	@Override
	public void paintFocus(Graphics g) {
	}
}
