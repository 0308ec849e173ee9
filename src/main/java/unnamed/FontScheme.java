package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextArea;

/**
 * <p>
 * Typographic styling definitions for the application.
 * </p>
 */
public abstract class FontScheme {
    /**
     * These alias the java.awt.Font style flags, which are bits: BOLD (1) | ITALIC (2) gives 3,
     * bold italic.
     */
    public static final int STYLE_PLAIN = Font.PLAIN;

    public static final int STYLE_BOLD = Font.BOLD;

    public static final int STYLE_ITALIC = Font.ITALIC;

    public static final int STYLE_BOLD_ITALIC = Font.BOLD | Font.ITALIC;

    @NotNull
    public abstract String getName();

    @NotNull
    public abstract Font getTitleFont();

    @NotNull
    public abstract Font getHeadingFont();

    @NotNull
    public abstract Font getBodyFont();

    @NotNull
    public abstract Font getSmallFont();

    @NotNull
    public abstract Font getLabelFont();

    @NotNull
    public abstract Font getButtonFont();

    @NotNull
    public abstract Font getMonoFont();

    @NotNull
    public abstract Font getCaptionFont();

    @NotNull
    public abstract Font getMenuFont();

    @NotNull
    public abstract Font getTooltipFont();

    @NotNull
    public abstract Font getCodeFont();

    @NotNull
    public abstract Font getBoldFont();

    @NotNull
    public abstract Font getItalicFont();

    /**
     * <p>
     * Creates a plain font of the default family.
     * </p>
     */
    public static Font deriveDefaultFont(final int size) {
        return new Font(UiTheme.getFontFamilyName(), STYLE_PLAIN, size);
    }

    /**
     * <p>
     * Creates a plain font of the given family.
     * </p>
     */
    public static Font createFont(final String font, final int size) {
        return new Font(font, STYLE_PLAIN, size);
    }

    /**
     * <p>
     * Creates a font of the default family with the given style.
     * </p>
     */
    public static Font createStyledFont(final int size, final int style) {
        // Parameters are size then style, the reverse of the Font constructor's style then size.
        return new Font(UiTheme.getFontFamilyName(), style, size);
    }

    /**
     * <p>
     * Creates a font of the given family with the given style.
     * </p>
     */
    public static Font createNamedFont(final String name, final int size, final int style) {
        // Same order here: size before style, unlike the Font constructor.
        return new Font(name, style, size);
    }

    /**
     * <p>
     * Derives a font with the given style from the given font.
     * </p>
     */
    public static Font deriveFontStyle(final Font font, final int type) {
        // Only name and size carry over; other attributes of the given font, such as underline,
        // are dropped.
        return new Font(font.getName(), type, font.getSize());
    }

    /**
     * <p>
     * Creates an underlined version of the given font.
     * </p>
     */
    public static Font createUnderlinedFont(final Font font) {
        final Map<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object>();
        // The given font is the base and the underline attribute is merged onto it.
        attrs.put(TextAttribute.FONT, font);
        attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        return Font.getFont(attrs);
    }

    /**
     * <p>
     * Gets the font metrics of the given font.
     * </p>
     */
    public static FontMetrics getFontMetrics(final Font font) {
        // A throwaway JTextArea supplies metrics without needing a Graphics; each call creates a
        // new one.
        return new JTextArea().getFontMetrics(font);
    }
}
