package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

/**
 * A pane displaying formatted text (HTML) using a text key mechanism
 */
public class HtmlPane extends JEditorPane implements Widget, Tooltipped {

    private @NotNull
    final View host;

    /**
     * Tooltip responsible for the widget
     */
    private TooltipText tooltipProvider;

    /**
     * Text key responsible for fetching the display string
     */
    private String textKey;

    /**
     * Arguments applied to the text key format, if any
     */
    private Object[] textArgs;

    /**
     * Text area with integrated functionalities
     *
     * @param host parent to interact with
     */
    public HtmlPane(@NotNull View host) {
        UiTheme.styleEditorPane(this);
        // Only ACTIVATED events act; hover enter and exit events are ignored.
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                String url = e.getDescription();
                if (!url.startsWith("mgui")) { //Links with this prefix are not opened here
                    SwingUtil.openUrl(url);
                }
            }
        });
        // The host is attached before the field is assigned, and the registry event fires last,
        // once the pane is fully set up.
        host.attachView(this);
        this.host = host;
        ListenerRegistry.fireEvent(this);
    }

    /**
     * Sets the display text by translating the supplied key format, applying its arguments to it
     *
     * @param key  Translation key
     * @param args Arguments if any required
     * @return The modified pane
     */
    public @NotNull HtmlPane setFormattedText(@NotNull String key, @NotNull Object... args) {
        // Key and arguments are stored so refreshLanguage can rebuild the same formatted text in
        // another language.
        textKey = key;
        textArgs = args;
        setName(key);
        setRawText(Translations.translateFormat("ed." + key, args));
        return this;
    }

    /**
     * Styles the pane for displaying information
     */
    @Override
    public void refreshTheme() {
        setForeground(UiTheme.getProgressColor());
        setBackground(UiTheme.getTextColor());
        applyStyleSheet(this);
    }

    /**
     * Themes the style sheet for displaying the text correctly
     */
    public static void applyStyleSheet(@NotNull JEditorPane pane) {
        ((HTMLDocument) pane.getDocument()).getStyleSheet().addRule("body {" + colorToCss(UiTheme.getScrollbarColor()) + fontToCss(UiTheme.getFontItalic()) + "} " +
                "a {" + colorToCss(UiTheme.getAccentColor()) + "font-weight: bold; }");
    }

    /**
     * Converts a color into its CSS counterpart
     */
    public static @NotNull String colorToCss(@NotNull Color color) {
        // Alpha is dropped, e.g. pure red gives "color: rgb(255,0,0);".
        return "color: rgb(" + color.getRed() + ',' + color.getGreen() + ',' + color.getBlue() + ");";
    }

    public int getHorizontalGap() {
        return host.getWidth();
    }

    /**
     * Creates CSS font style properties from a font given
     */
    public static @NotNull String fontToCss(@NotNull Font font) {
        // E.g. a 12-point Dialog font gives "font-family: Dialog; font-size: 12pt;".
        return "font-family: " + font.getFamily() + "; font-size: " + font.getSize() + "pt;";
    }

    @Override
    public void refreshLanguage() {
        if (textKey != null) {
            // Null arguments mean the text came from setTextKey; any array, even an empty one,
            // goes through the formatter.
            setText(textArgs == null ? Translations.translate("ed." + textKey) : Translations.translateFormat("ed." + textKey, textArgs));
            // The host width follows the new text only when the host allows resizing.
            if (host.isResizable()) {
                host.setWidth(getDesiredWidth());
            }
            if (tooltipProvider != null) {
                tooltipProvider.reapplyText(this, "ed.tt." + textKey);
            }
        }
    }

    /**
     * Links the pane to a raw string (no placeholders to replace)
     *
     * @param key Translation key
     * @return The modified pane
     */
    public @NotNull HtmlPane setTextKey(@NotNull String key) {
        textKey = key;
        // Clears arguments left by setFormattedText so a later language refresh uses the plain
        // translation.
        textArgs = null;
        setText(Translations.translate("ed." + key));
        setName(key);
        updateWidth();
        return this;
    }

    /**
     * Sets the text of the pane directly
     *
     * @param s Text to apply
     * @return The modified pane
     */
    public @NotNull HtmlPane setRawText(@NotNull String s) {
        setText(s);
        updateWidth();
        return this;
    }

    public @NotNull HtmlPane withComponentName(String s) {
        setName(s);
        return this;
    }

    @Override
    public String getTitle() {
        return textKey;
    }

    public @NotNull HtmlPane setTooltipProvider(@NotNull TooltipText tooltip) {
        (tooltipProvider = tooltip).applyTo(this);
        return this;
    }

    /**
     * Attaches a new tooltip to the pane using a new text key and a tooltip style
     *
     * @param key     Text key
     * @param tooltip Tooltip style
     * @return The modified pane
     */
    public @NotNull HtmlPane setKeyWithTooltip(@NotNull String key, @NotNull TooltipText tooltip) {
        tooltipProvider = tooltip;
        // Tooltip text uses ed.tt. plus the key, while the pane text uses ed. plus the same key.
        tooltipProvider.applyText(this, "ed.tt." + key);
        return setTextKey(key);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltipProvider;
    }

    @Override
    public @NotNull Point getToolTipLocation(MouseEvent event) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public int getDesiredWidth() {
        return measureWidth(getText());
    }

    /**
     * Computes the preferred width of an HTML text
     *
     * @param text Text
     * @return The preferred width (pixels)
     */
    public static int measureWidth(@NotNull String text) {
        // Empty text measures 0 without building a throwaway pane.
        if (text.isEmpty()) {
            return 0;
        } else {
            String body = stripHtml(text);
            // A separate pane styled like the real ones measures each line without touching this
            // pane's text.
            JEditorPane dummy = new JEditorPane("text/html", "");
            applyStyleSheet(dummy);

            int max = 0;
            // The result is the width of the longest line, the body being split at every <br> or
            // <p>; e.g. lines of 80 and 120 pixels give 120.
            for (String line : body.split("<br>|<p>")) {
                dummy.setText(line.replaceAll(Lines.NEWLINE + " *|</p>", ""));
                int width = dummy.getPreferredSize().width;
                if (width > max) {
                    max = width;
                }
            }
            return max;
        }
    }

    /**
     * <p>Extracts the inner content of an HTML text</p>
     * e.g. {@code a<body>crossbone</body>b} gives {@code crossbone}
     *
     * @param text Text to strip
     * @return The HTML remainder
     */
    public static @NotNull String stripHtml(@NotNull String text) {
        // The text must contain <body> and </body>; without them the indexes fall out of range and
        // substring throws. The first <body> and the last </body> are used.
        String substring = text.substring(text.indexOf("<body>") + "<body>".length(), text.lastIndexOf("</body>"));
        // Removes each newline together with the spaces after it, and every </p>.
        return substring.replaceAll(Lines.NEWLINE + " *|</p>", "");
    }

    @Override
    public View getView() {
        return host;
    }

    /**
     * Fetches an HTML pane from a container (aggregator for instance)
     *
     * @param source Source of components
     * @param path   Path to the pane
     * @return The html pane
     */
    public static @NotNull HtmlPane fromContainer(@NotNull BundleSource source, @NotNull String path) {
        return (HtmlPane) ComponentPaths.findIn(source, path, HtmlPane.class);
    }

    @Override
    public @NotNull Widget addButton(String s) {
        return withComponentName(s);
    }

    @Override
    public @NotNull Widget addLabel(@NotNull String s) {
        return setRawText(s);
    }

    @Override
    public @NotNull Widget addPanel(@NotNull String s) {
        return setTextKey(s);
    }

    @Override
    public @NotNull Tooltipped withTooltip(@NotNull String s, @NotNull TooltipText tooltipText) {
        return setKeyWithTooltip(s, tooltipText);
    }

    @Override
    public @NotNull Tooltipped withTooltip(@NotNull TooltipText tooltipText) {
        return setTooltipProvider(tooltipText);
    }
}
