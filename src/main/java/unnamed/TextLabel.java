/*
 * JLabel bound to a View, with text looked up under "la." plus a key, optionally filled with
 * arguments, and tooltip text under "la.tt.". Its desired width comes from measureWidth, which
 * strips an HTML wrapper, splits the text at <br> and <p> tags and measures each piece with a
 * scratch JLabel, keeping the widest. refreshLanguage re-translates the key and, when the view is
 * resizable, sets the view to that width.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class TextLabel extends JLabel implements Widget, Tooltipped {

    @NotNull private final View binding;
    private TooltipText tooltip;
    private String key;

    //constructors

    public TextLabel(@NotNull View binding) {
        UiTheme.styleLabel(this);
        binding.attachView(this);
        this.binding = binding;
        ListenerRegistry.fireEvent(this);
    }

    //api

    @NotNull
    public TextLabel setLocalizedText(@NotNull String key, @NotNull Object... params) {
        // refreshLanguage later re-translates this key with translate, without these params.
        this.key = key;
        setName(key);
        // With BundleTranslator active, the template's % count must equal params.length or
        // IllegalArgumentException is thrown; %0, %1 and so on are replaced in order.
        setPlainText(Translations.translateFormat("la." + key, params));
        return this;
    }

    @Override
    public void refreshTheme() {
        setForeground(UiTheme.getTitleColor());
        setBackground(UiTheme.getCardColor());
    }

    @Override
    public void refreshLanguage() {
        if (key != null) {
            setText(Translations.translate("la." + key));
            // Keeps a resizable view as wide as the newly translated text.
            if (binding.isResizable()) binding.setWidth(getDesiredWidth());
            if (tooltip != null) {
                tooltip.reapplyText(this, "la.tt." + key);
            }
        }
    }

    @NotNull
    public TextLabel setKey(@NotNull String key) {
        this.key = key;
        setText(Translations.translate("la." + key));
        setName(key);
        updateWidth();
        return this;
    }

    @NotNull
    public TextLabel setPlainText(@NotNull String text) {
        setText(text);
        updateWidth();
        return this;
    }

    @NotNull
    public TextLabel setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    //others

    @Override
    public String getTitle() {
        return key;
    }

    @NotNull
    public TextLabel setTooltip(@NotNull TooltipText tooltip) {
        this.tooltip = tooltip;
        tooltip.applyTo(this);
        return this;
    }

    @NotNull
    public TextLabel setKeyWithTooltip(@NotNull String key, @NotNull TooltipText tooltip) {
        this.tooltip = tooltip;
        // Tooltip text is set before setKey replaces the label text.
        tooltip.applyText(this, "la.tt." + key);
        return setKey(key);
    }

    @Override @NotNull
    public Point getToolTipLocation(MouseEvent ignored) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltip;
    }

    //size meter

    @Override
    public int getDesiredWidth() {
        return measureWidth(getText(), getFont());
    }

    public static int measureWidth(@NotNull String text, Font font) {
        // Empty text measures 0 without creating a scratch label.
        if (text.isEmpty()) return 0;
        String strippedText = stripHtml(text);
        // Scratch label, so measuring never changes this label's own text.
        JLabel labelCopy = new JLabel("");
        labelCopy.setFont(font);
        int width;
        int maxWidth = 0;
        // For "<html>Ab<br>Longer</html>" the pieces are "Ab" and "Longer", and the result is the
        // width of "Longer".
        for (String tok : strippedText.split("<br>|<p>")) {
            // Drops Lines.NEWLINE with any following spaces and </p>, and measures &bull; as a
            // dash.
            labelCopy.setText(tok.replaceAll(Lines.NEWLINE + " *|</p>", "").replace("&bull;", "-"));
            width = labelCopy.getPreferredSize().width;
            if (width > maxWidth) maxWidth = width;
        }
        return maxWidth;
    }

    @NotNull
    public static String stripHtml(@NotNull String htmlString) {
        if (htmlString.startsWith("<html>") && htmlString.endsWith("</html>")) {
            // 6 and 7 are the lengths of <html> and </html>; the wrapper is removed only when both
            // ends are present.
            htmlString = htmlString.substring(6, htmlString.length()-7);
        }
        return htmlString.replaceAll(Lines.NEWLINE + " *|</p>","");
    }

    public int getMargin() {
        // Returns the bound view's width.
        return binding.getWidth();
    }

    @Override
    public View getView() {
        return binding;
    }

    @NotNull
    public static TextLabel fromLayout(@NotNull BundleSource fragment, @NotNull String name) {
        return (TextLabel) ComponentPaths.findIn(fragment, name, TextLabel.class);
    }

    @Override @NotNull
    public Widget addButton(String componentName) {
        return setComponentName(componentName);
    }

    @Override @NotNull
    public Widget addLabel(@NotNull String text) {
        return setPlainText(text);
    }

    @Override @NotNull
    public Widget addPanel(@NotNull String key) {
        return setKey(key);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull String key, @NotNull TooltipText style) {
        return setKeyWithTooltip(key, style);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull TooltipText style) {
        return setTooltip(style);
    }
}
