/*
 * Provides a themed, translatable JTextPane whose text comes from "tp."-prefixed keys or raw text,
 * with tooltips under "tp.tt." keys. Each text change calls updateWidth so the owning View can
 * follow the measured width. refreshLanguage translates the stored key again when the language
 * changes. Unlike TextAreaField it stores no format arguments, and it measures its desired width
 * as the whole text on one line.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneField extends JTextPane implements Widget, Tooltipped {
    @NotNull
    private final View owner;
    private TooltipText tipProvider;
    private String key;

    public TextPaneField(@NotNull View owner) {
        UiTheme.styleTextComponent(this);
        refreshTheme();
        owner.attachView(this);
        this.owner = owner;

        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public TextPaneField setKeyArgs(@NotNull String key, @NotNull Object... args) {
        // The arguments are not stored, so refreshLanguage later translates this key without them.
        this.key = key;
        setName(key);
        // Goes through setRawText so the width is measured again.
        setRawText(Translations.translateFormat("tp." + key, args));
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
            // Sets the text from the plain translation of the stored key.
            setText(Translations.translate("tp." + key));

            // Only a resizable owner takes the new width.
            if (owner.isResizable())
                owner.setWidth(getDesiredWidth());

            // The tooltip is translated again only when a provider was set.
            if (tipProvider != null)
                tipProvider.reapplyText(this, "tp.tt." + key);
        }
    }

    @NotNull
    public TextPaneField setKey(@NotNull String key) {
        this.key = key;
        // The text is set before setName and updateWidth, so the width is measured from the
        // translated text.
        setText(Translations.translate("tp." + key));
        setName(key);
        updateWidth();
        return this;
    }

    @NotNull
    public TextPaneField setRawText(@NotNull String str) {
        setText(str);
        updateWidth();
        return this;
    }

    @NotNull
    public TextPaneField setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override
    public String getTitle() {return key;}

    @NotNull
    public TextPaneField setTipProvider(@NotNull TooltipText newTipProvider) {
        tipProvider = newTipProvider;
        // Installs the new provider on this component right away.
        tipProvider.applyTo(this);
        return this;
    }

    @NotNull
    public TextPaneField setKeyAndTip(@NotNull String key, @NotNull TooltipText tipProvider) {
        this.key = key;
        this.tipProvider = tipProvider;
        // The tip text is applied before setKey translates the visible text.
        tipProvider.applyText(this, "tp.tt." + key);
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
        // Measures the whole text as one line; newlines do not narrow the result.
        return SwingUtil.getMetrics(getFont()).stringWidth(getText());
    }

    public int getLayoutWidth() {return owner.getWidth();}

    @Override
    public View getView() {
        return owner;
    }

    //Static creator from source
    //------------------------------------------------------------------------------------------------------------------

    @NotNull public static TextPaneField create(@NotNull BundleSource source, @NotNull String id) {
        // Looks up a component of this type by id in the source and casts it.
        return (TextPaneField) ComponentPaths.findIn(source, id, TextPaneField.class);
    }

    //Interface method implementation
    //------------------------------------------------------------------------------------------------------------------

    @NotNull @Override public Widget addButton(String componentName) {return setComponentName(componentName);}
    /**
     * Each interface method passes to the matching fluent setter.
     */
    @NotNull @Override public Widget addLabel(@NotNull String rawText) {return setRawText(rawText);}
    @NotNull @Override public Widget addPanel(@NotNull String textKey) {return setKey(textKey);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull String textKey, @NotNull TooltipText tipProvider) {return setKeyAndTip(textKey, tipProvider);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull TooltipText tipProvider) {return setTipProvider(tipProvider);}
}
