/*
 * Swing progress bar bound to a View: each constructor attaches the bar to that view, applies the
 * theme's progress-bar styling and passes the bar to ListenerRegistry.fireEvent. A translation key
 * and a tooltip style can be stored so that refreshLanguage re-applies the tooltip text under
 * "pr.tt." plus the key; the bar's own text is never set from a key. The Widget methods addLabel
 * and addPanel throw Lines.UNSUPPORTED, while addButton only sets the component name.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JProgressBar;

public class BoundProgressBar extends JProgressBar implements Widget, Tooltipped {

    /**
     * Padding added to the font's line height in getDesiredHeight; a font 16 pixels high gives a
     * desired height of 26.
     */
    public static final int EXTRA_HEIGHT = 10;

    @NotNull private final View binding;
    private TooltipText tooltip;
    /**
     * Null until setKeyWithTooltip is called; while it is null, refreshLanguage does nothing.
     */
    private String key;

    //constructors

    public BoundProgressBar(@NotNull View view, int min, int max) {
        // Delegating first means fireEvent receives this bar from the other constructor, before
        // min and max are set, and again below after them.
        this(view);
        setMinimum(min);
        setMaximum(max);
        ListenerRegistry.fireEvent(this);
    }

    public BoundProgressBar(@NotNull View binding) {
        this.binding = binding;
        this.binding.attachView(this);
        UiTheme.styleProgressBar(this);
        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public BoundProgressBar makeIndeterminate() {
        this.setIndeterminate(true);
        return this;
    }

    //interfaces methods

    @Override
    public void refreshTheme() {
        setForeground(UiTheme.getWarningColor());
        setBackground(UiTheme.getCheckColor());
    }

    @Override
    public void refreshLanguage() {
        if (key != null) {
            // Needs both a key and a tooltip, so a tooltip set through setTooltip alone is not
            // re-translated.
            if (tooltip != null) tooltip.reapplyText(this, "pr.tt." + key);
        }
    }

    //unsupported

    @NotNull
    public BoundProgressBar setTextUnsupported(@NotNull String unused) {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public BoundProgressBar setPlainTextUnsupported(@NotNull String unused) {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public BoundProgressBar setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override
    public String getTitle() {
        return key;
    }

    @NotNull
    public BoundProgressBar setTooltip(@NotNull TooltipText tooltip) {
        this.tooltip = tooltip;
        tooltip.applyTo(this);
        return this;
    }

    @NotNull
    public BoundProgressBar setKeyWithTooltip(@NotNull String key, @NotNull TooltipText tooltip) {
        this.key = key;
        this.tooltip = tooltip;
        tooltip.applyText(this, "pr.tt." + key);
        return this;
    }

    @Override @NotNull
    public Point getToolTipLocation(MouseEvent e) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltip;
    }

    //size meter

    @Override
    public int getDesiredHeight() {
        return SwingUtil.getMetrics(getFont()).getHeight() + EXTRA_HEIGHT;
    }

    public int getHeightHint() {
        // Height of the bound view, not of the bar itself.
        return binding.getHeight();
    }

    @Override
    public View getView() {
        return binding;
    }

    @NotNull
    public static BoundProgressBar fromLayout(@NotNull BundleSource fragment, @NotNull String name) {
        // A match of any other class fails here with ClassCastException.
        return (BoundProgressBar) ComponentPaths.findIn(fragment, name, BoundProgressBar.class);
    }

    @Override @NotNull
    public Widget addButton(String componentName) {
        return setComponentName(componentName);
    }

    @Override @NotNull
    public Widget addLabel(@NotNull String text) {
        return setPlainTextUnsupported(text);
    }

    @Override @NotNull
    public Widget addPanel(@NotNull String text) {
        return setTextUnsupported(text);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull String text, @NotNull TooltipText style) {
        return setKeyWithTooltip(text, style);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull TooltipText style) {
        return setTooltip(style);
    }
}
