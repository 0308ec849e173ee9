/*
 * Provides a themed, translatable JTextArea whose text comes from a "te."-prefixed key, optional
 * format arguments, or raw text. Each text change measures the widest line again and calls
 * updateWidth so the owning View can resize. refreshLanguage replays the stored key and arguments
 * when the language changes. The tooltip is held as a TooltipText and translated again under
 * "te.tt." keys.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

public class TextAreaField extends JTextArea implements Widget, Tooltipped {
    @NotNull
    private final View owner;
    private TooltipText tipProvider;
    private String key;
    private Object[] args;

    public TextAreaField(@NotNull View owner) {
        UiTheme.styleTextComponent(this);
        // Theme colours are set before attaching, so the view receives a component that is already
        // styled.
        refreshTheme();
        owner.attachView(this);
        this.owner = owner;

        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public TextAreaField setKeyArgs(@NotNull String key, @NotNull Object... args) {
        this.key = key;
        // Args are kept so refreshLanguage can format the same values again in a new language.
        this.args = args;
        setName(key);
        // Goes through setRawText so the width is measured again.
        setRawText(Translations.translateFormat("te." + key, args));
        return this;
    }

    @Override
    public void refreshTheme() {
        setForeground(UiTheme.getProgressColor());

        setBackground(UiTheme.getTextColor());
        setSelectedTextColor(UiTheme.getSpinnerColor());
        setSelectionColor(UiTheme.getDropdownColor());
    }

    @Override public void refreshLanguage() {
        if (key != null) {
            setText(args != null ? Translations.translateFormat("te." + key, args) : Translations.translate("te." + key));

            // Only a resizable owner takes the new width; any other owner keeps its size.
            if (owner.isResizable())
                owner.setWidth(getDesiredWidth());

            // The tooltip is translated again along with the text, but only if one was set.
            if (tipProvider != null)
                tipProvider.reapplyText(this, "te.tt." + key);
        }
    }

    @NotNull
    public TextAreaField setKey(@NotNull String key) {
        this.key = key;
        // Clearing args keeps a plain key plain on the next language refresh.
        this.args = null;
        setText(Translations.translate("te." + key));
        setName(key);
        updateWidth();
        return this;
    }

    @NotNull
    public TextAreaField setRawText(@NotNull String str) {
        setText(str);
        updateWidth();
        return this;
    }

    @NotNull
    public TextAreaField setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override
    public String getTitle() {return key;}

    @NotNull
    public TextAreaField setTipProvider(@NotNull TooltipText newTipProvider) {
        tipProvider = newTipProvider;
        // Installs the new provider on this component right away.
        tipProvider.applyTo(this);
        return this;
    }

    @NotNull
    public TextAreaField setKeyAndTip(@NotNull String key, @NotNull TooltipText tipProvider) {
        this.key = key;
        this.tipProvider = tipProvider;
        // The tip text is applied first; setKey then translates the visible text and updates the
        // width.
        tipProvider.applyText(this, "te.tt." + key);
        return setKey(key);
    }

    @NotNull @Override public Point getToolTipLocation(MouseEvent event) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tipProvider;
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // A new font changes the text metrics, so the size is recomputed.
        updateSize();
    }

    @Override public int getDesiredWidth() {
        // Splits on Lines.NEWLINE and takes the widest line, with a floor of 5 pixels so an empty
        // area keeps some width; lines measuring 40 and 90 give 90.
        return Math.max(SwingUtil.maxWidth(getFont(), getText().split(Lines.NEWLINE)), 5);
    }

    @Override public int getDesiredHeight() {
        // Height of one line, whatever the number of lines.
        return SwingUtil.getMetrics(getFont()).getHeight();
    }

    public int getLayoutWidth() {return owner.getWidth();}

    @Override
    public View getView() {
        return owner;
    }

    //Static creator from source
    //------------------------------------------------------------------------------------------------------------------

    @NotNull public static TextAreaField create(@NotNull BundleSource source, @NotNull String id) {
        // Looks up a component of this type by id in the source and casts it.
        return (TextAreaField) ComponentPaths.findIn(source, id, TextAreaField.class);
    }

    //Interface method implementation
    //------------------------------------------------------------------------------------------------------------------

    @NotNull @Override public Widget addButton(String componentName) {return setComponentName(componentName);}
    /**
     * Each interface method passes to the matching fluent setter, as in the other widgets.
     */
    @NotNull @Override public Widget addLabel(@NotNull String rawText) {return setRawText(rawText);}
    @NotNull @Override public Widget addPanel(@NotNull String textKey) {return setKey(textKey);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull String textKey, @NotNull TooltipText tipProvider) {return setKeyAndTip(textKey, tipProvider);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull TooltipText tipProvider) {return setTipProvider(tipProvider);}
}
