/*
 * Provides a themed, translatable toggle button with two styles. In text style it paints its own
 * background by press, rollover and enabled state; in icon-only style the icons do the painting.
 * Text comes from "to."-prefixed keys and tooltips from "to.tt." keys. Changes to text, font or
 * icon all recompute the desired size for the owning View. An optional Shape narrows the clickable
 * area, and the Enter key clicks the button through ToggleKeyAdapter.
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
import javax.swing.JToggleButton;

public class ToggleField extends JToggleButton implements Widget, Tooltipped {
    /**
     * Extra width that text-style toggles add to the measured text.
     */
    private static final int TOGGLE_PADDING = 50;
    @NotNull
    private final View sizing;
    private TooltipText tipProvider;
    private String key;
    private Shape shape;
    /**
     * When true, paintComponent skips the background fill and the size comes from the icon and
     * text.
     */
    protected boolean iconOnly;

    public ToggleField(@NotNull View handler, boolean on) {
        // The three-argument constructor first attaches the view, sets the state and adds the key
        // listener; the styling here follows.
        this(handler, on, false);
        UiTheme.styleToggleButton(this);
        refreshTheme();

        ListenerRegistry.fireEvent(this);
    }

    public ToggleField(@NotNull View handler, boolean on, boolean iconOnly) {
        this.iconOnly = iconOnly;
        this.sizing = handler;
        sizing.attachView(this);
        setSelected(on);
        this.addKeyListener(new ToggleKeyAdapter(this));

        ListenerRegistry.fireEvent(this);
    }

    public ToggleField(@NotNull View handler, boolean on, Icon icon, Icon selectedIcon, Icon rolloverIcon, Icon rolloverSelectedIcon, Icon pressedIcon) {
        // Chains with iconOnly set to true; each icon is set afterwards, and every setIcon
        // recomputes the size.
        this(handler, on, true);
        setIcon (icon);
        setSelectedIcon(selectedIcon);
        setRolloverIcon(rolloverIcon);
        setRolloverSelectedIcon(rolloverSelectedIcon);
        setPressedIcon(pressedIcon);

        // Styles the button from the default icon once all icons are set.
        UiTheme.styleToggleButtonWithIcon(this, icon);
        refreshTheme();

        ListenerRegistry.fireEvent(this);
    }

    public ToggleField onAction(@NotNull ActionListener action) {
        this.addActionListener(action);
        return this;
    }

    @NotNull
    public ToggleField useEllipseShape() {
        Icon icon = getIcon();
        // Requires an icon to be set already; the ellipse fills the icon's bounds from the
        // top-left corner, so clicks outside it do not count.
        this.shape = new Ellipse2D.Float(0, 0, icon.getIconWidth(), icon.getIconHeight());
        return this;
    }

    @NotNull
    public ToggleField setShape(Shape shape) {
        this.shape = shape;
        return this;
    }

    @Override
    public boolean contains(int x, int y) {
        // With a shape set, hit testing uses only the shape; otherwise it uses the default
        // rectangle.
        return this.shape == null? super.contains(x, y) : shape.contains(x, y);
    }

    public void setIconOnly(boolean iconOnly) {
        this.iconOnly = iconOnly;
    }


    @Override public void refreshTheme() {
        // Icon-only and text-style toggles take different theme colours for their text.
        setForeground(iconOnly? UiTheme.getButtonColor() : UiTheme.getBorderColor());
    }

    @Override protected void paintComponent(@NotNull final Graphics graphics) {
        if (!iconOnly) {
            if (isEnabled()) {
                // Pressed wins over rollover, and the disabled colour replaces both.
                if (getModel().isPressed()) graphics.setColor(UiTheme.getPressedColor());
                else if (getModel().isRollover()) graphics.setColor(UiTheme.getHeaderColor());
                else graphics.setColor(UiTheme.getInputColor());
            } else graphics.setColor(UiTheme.getHighlightColor());
            // The fill comes before super.paintComponent so the text and icon draw on top of it.
            graphics.fillRect(0, 0, getWidth(), getHeight());
        }

        super.paintComponent(graphics);
    }

    @Override public void refreshLanguage() {
        if (key != null) {
            // Calling setKey again translates the text and updates the width.
            setKey(key);

            // The tooltip is translated again only when a provider was set.
            if (tipProvider != null)
                tipProvider.reapplyText(this, "to.tt." + key);
        }
    }

    @NotNull
    public ToggleField setKey(@NotNull String key) {
        this.key  = key;
        setText(Translations.translate("to." + key));

        setName(key);
        updateWidth();
        return this;
    }

    @NotNull
    public ToggleField setRawText(@NotNull String str) {
        setText(str);
        updateWidth();
        return this;
    }

    @NotNull
    public ToggleField setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override
    public String getTitle() {return key;}

    @NotNull
    public ToggleField setTipProvider(@NotNull TooltipText newTipProvider) {
        tipProvider = newTipProvider;
        tipProvider.applyTo(this);
        return this;
    }

    @NotNull
    public ToggleField setKeyAndTip(@NotNull String key, @NotNull TooltipText tipProvider) {
        // The tip is applied first; setKey then stores the key, translates the text and updates
        // the width.
        this.tipProvider = tipProvider;
        tipProvider.applyText(this, "to.tt." + key);
        return setKey(key);
    }

    @NotNull @Override public Point getToolTipLocation(MouseEvent event) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tipProvider;
    }

    @Override public int getDesiredWidth() {
        if (iconOnly) {
            int desired = 0;
            if (getIcon() != null) desired = getIcon().getIconWidth();
            // In icon-only style the size is the larger of icon width and text width: icon 24 and
            // text 30 give 30, empty text counts only the icon, and with neither the result is 0.
            if (!getText().isEmpty()) desired = Math.max(SwingUtil.getMetrics(getFont()).stringWidth(getText()), desired);
            return desired;
        } else return SwingUtil.getMetrics(getFont()).stringWidth(getText()) + TOGGLE_PADDING;
    }

    @Override public int getDesiredHeight() {
        if (iconOnly) {
            int desired = 0;
            if (getIcon() != null) desired = getIcon().getIconHeight();
            // Icon-only height works the same way, taking the larger of icon height and line
            // height.
            if (!getText().isEmpty()) desired = Math.max(SwingUtil.getMetrics(getFont()).getHeight(), desired);
            return desired;
        } else return SwingUtil.getMetrics(getFont()).getHeight();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // A new font changes the text metrics, so the size is recomputed.
        updateSize();
    }

    @Override
    public void setIcon(Icon defaultIcon) {
        super.setIcon(defaultIcon);
        // The size is recomputed because icon-only width and height depend on the icon.
        updateSize();
    }

    public int getLayoutWidth() {return sizing.getWidth();}
    public int getLayoutHeight() {return sizing.getHeight();}

    @Override
    public View getView() {
        return sizing;
    }

    //Static creator from source
    //------------------------------------------------------------------------------------------------------------------

    @NotNull public static ToggleField create(@NotNull BundleSource source, @NotNull String id) {
        // Looks up a component of this type by id in the source and casts it.
        return (ToggleField) ComponentPaths.findIn(source, id, ToggleField.class);
    }

    //Interface method implementation
    //------------------------------------------------------------------------------------------------------------------

    @NotNull @Override public Widget addButton(String componentName) {return setComponentName(componentName);}
    /**
     * Each interface method passes to the matching fluent setter.
     */
    @NotNull @Override public Widget addLabel(@NotNull String rawText) {return setRawText(rawText);}
    @NotNull @Override public Widget addPanel(@NotNull String textKey) {return setKey(textKey);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull String tipKey, @NotNull TooltipText tipProvider) {return setKeyAndTip(tipKey, tipProvider);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull TooltipText tipProvider) {return setTipProvider(tipProvider);}
}
