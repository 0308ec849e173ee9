/*
 * Paints a button whose text comes from a translation key under the "bu." prefix or from literal
 * text, optionally with normal, rollover and pressed icons. The hasIcon flag picks the foreground
 * colour, decides whether a state-coloured background is painted, and sets how the desired size is
 * measured; setting any icon turns it on. A key set through setTextKey is kept so refreshLanguage
 * can translate the text and tooltip again and, in a resizable view, resize the view to fit.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A button showing translated or literal text, an icon or both, and reporting its desired size.
 */
public class TextButton extends JButton implements Widget, Tooltipped {

	/**
	 * Added to the text width in getDesiredWidth; heights get no padding.
	 */
	public static final int PADDING = 50;

	@NotNull
	private final View theme;

	private TooltipText tooltip;
	private String textKey;
	private Shape hitShape;
	protected boolean hasIcon;

	public TextButton(@NotNull View theme) {
		this(theme, false);
	}

	public TextButton(@NotNull View theme, Icon icon) {
		this(theme, true);
		setIcon(icon);

		ListenerRegistry.fireEvent(this);
	}

	public TextButton(@NotNull View theme, Icon icon, Icon icon2, Icon icon3) {
		this(theme, true);
		setIcon(icon);
		setRolloverIcon(icon2);
		setPressedIcon(icon3);

		ListenerRegistry.fireEvent(this);
	}

	private TextButton(@NotNull View theme, boolean icon) {
		this.hasIcon = icon;
		addKeyListener(new EnterKeyListener(this));
		UiTheme.styleButton(this, icon);
		refreshTheme();
		theme.attachView(this);
		this.theme = theme;
		updateHeight();

		ListenerRegistry.fireEvent(this);
	}

	public TextButton withActionListener(@NotNull ActionListener listener) {
		addActionListener(listener);
		return this;
	}

	@Contract(pure = true)
	public static @NotNull ActionListener createListener(@NotNull String url) {
		return e -> SwingUtil.openUrl(url);
	}

	@Contract(value = "-> this")
	public @NotNull TextButton asCircle() {
		Icon icon = getIcon();
		// Needs an icon already set; the ellipse spans the icon's size from the button's top-left
		// corner, not the whole button.
		hitShape = new Ellipse2D.Float(0,0, icon.getIconWidth(), icon.getIconHeight());
		return this;
	}

	@Contract(value = "_ -> this")
	public @NotNull TextButton withShape(Shape shape) {
		this.hitShape = shape;
		return this;
	}

	@Override
	public boolean contains(int x, int y) {
		// Swing calls contains with component-relative coordinates for mouse hit testing, so a hit
		// shape limits which points receive mouse events.
		return hitShape == null ? super.contains(x, y) : hitShape.contains(x, y);
	}

	/**
	 * Requests the focus after a short delay.
	 */
	@Contract(value = "-> this")
	public @NotNull TextButton requestFocusDelayed() {
		// Waits 75 milliseconds on a new thread, then requests focus on the event dispatch thread;
		// if the wait is interrupted, the error is logged and focus is still requested.
		new Thread(()->{
			try {Thread.sleep(75L);} catch (InterruptedException e1) {Log.error(e1);}
			SwingUtilities.invokeLater(TextButton.this::requestFocus);
		}).start();
		return this;
	}

	public void setHasIcon(boolean hasIcon) {
		// An unchanged value returns early and skips the theme refresh.
		if (hasIcon == this.hasIcon) return;
		this.hasIcon = hasIcon;
		refreshTheme();
	}

	@Override
	public void refreshTheme() {
		if (hasIcon) setForeground(UiTheme.getButtonColor());
		else setForeground(UiTheme.getBorderColor());
	}

	@Override
	protected void paintComponent(@NotNull Graphics g) {
		// Only text buttons get a fill: the disabled colour first, then pressed, then rollover,
		// else normal. It is painted before super so the text and icon land on top.
		if (!hasIcon) {
			if (isEnabled()) {
				if (getModel().isPressed()) {
					g.setColor(UiTheme.getPressedColor());
				} else if (getModel().isRollover()) {
					g.setColor(UiTheme.getHeaderColor());
				} else {
					g.setColor(UiTheme.getInputColor());
				}
			} else {
				g.setColor(UiTheme.getHighlightColor());
			}
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
		}

		super.paintComponent(g);
	}

	@Override
	public void refreshLanguage() {
		if (textKey != null) {
			// Runs only for key-based text; if the view is resizable, its width follows the new
			// translation's length, and the tooltip gets the matching "bu.tt." key.
			setText(Translations.translate("bu." + textKey));

			if (theme.isResizable()) theme.setWidth(getDesiredWidth());

			if (tooltip != null) tooltip.reapplyText(this, "bu.tt." + textKey);
		}
	}

	@Contract(value = "_ -> this")
	public @NotNull TextButton setTextKey(@NotNull String text2) {
		textKey = text2;
		setText(Translations.translate("bu." + text2));
		setName(text2);
		updateWidth();
		return this;
	}

	@Contract(value = "_ -> this")
	public @NotNull TextButton setLiteralText(@NotNull String text) {
		// textKey is not cleared, so if a key was set earlier, the next refreshLanguage replaces
		// this text with that key's translation.
		setText(text);
		updateWidth();
		return this;
	}

	@Contract(value = "_ -> this")
	public @NotNull TextButton setComponentName(String name) {
		setName(name);
		return this;
	}

	@Override
	public String getTitle() {
		// Null when the text was only set literally.
		return textKey;
	}

	@Contract(value = "_ -> this")
	public @NotNull TextButton withTooltip2(@NotNull TooltipText tooltipStyle) {
		tooltip = tooltipStyle;
		tooltipStyle.applyTo(this);
		return this;
	}

	@Contract(value = "_, _-> this")
	public @NotNull TextButton withTooltipKey(@NotNull String text2, @NotNull TooltipText tooltipStyle) {
		tooltip = tooltipStyle;
		tooltipStyle.applyText(this, "bu.tt." + text2);
		return setTextKey(text2);
	}

	@Override
	@Contract(value = "_ -> new")
	public @NotNull Point getToolTipLocation(MouseEvent e) {
		return UiTheme.computeOffset(this);
	}

	@Override
	public TooltipText getTooltipStyle() {return tooltip;}

	@Override
	public int getDesiredWidth() {
		if (hasIcon) {
			int x = 0;
			// Example: an icon 32 pixels wide with text 40 pixels wide gives max(90, 32) = 90;
			// with empty text it gives 32, and with no icon and no text, 0.
			if (getIcon() != null) x = getIcon().getIconWidth();
			if (!getText().isEmpty()) {
				x = Math.max(SwingUtil.getMetrics(getFont()).stringWidth(getText()) + PADDING, x);
			}
			return x;
		}
		return SwingUtil.getMetrics(getFont()).stringWidth(getText()) + PADDING;
	}

	@Override
	public int getDesiredHeight() {
		// The taller of the icon and one line of text, with no padding.
		if (hasIcon) {
			int x = 0;
			if (getIcon() != null) x = getIcon().getIconHeight();
			if (!getText().isEmpty()) {
				x = Math.max(SwingUtil.getMetrics(getFont()).getHeight(), x);
			}
			return x;
		}
		return SwingUtil.getMetrics(getFont()).getHeight();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// Desired sizes depend on font metrics, so they are recomputed here.
		updateSize();
	}

	@Override
	public void setIcon(Icon icon) {
		super.setIcon(icon);
		// Any icon, even null, switches the button to icon mode.
		setHasIcon(true);
		updateSize();
	}

	@Override
	public View getView() {
		return theme;
	}

	public int getThemeWidth() {return theme.getWidth();}
	public int getThemeHeight() {return theme.getHeight();}

	public static @NotNull TextButton create(@NotNull BundleSource bundle, @NotNull String name) {
		return (TextButton) ComponentPaths.findIn(bundle, name, TextButton.class);
	}

	// @formatter:off
	@Override @Contract(value = "_ -> this") public @NotNull Widget addButton(String name) {return setComponentName(name);}
	@Override @Contract(value = "_ -> this") public @NotNull Widget addLabel(@NotNull String text) {return setLiteralText(text);}
	@Override @Contract(value = "_ -> this") public @NotNull Widget addPanel(@NotNull String key) {return setTextKey(key);}
	@Override @Contract(value = "_, _-> this") public @NotNull Tooltipped withTooltip(@NotNull String key, @NotNull TooltipText tooltipStyle) {return withTooltipKey(key, tooltipStyle);}
	@Override @Contract(value = "_ -> this") public @NotNull Tooltipped withTooltip(@NotNull TooltipText tooltipStyle) {return withTooltip2(tooltipStyle);}
	// @formatter:on
}
