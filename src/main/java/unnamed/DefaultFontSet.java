/*
 * Supplies the font for each UI role of the scheme. Most roles return one shared font derived at
 * size 15 when the class loads. The title, code and label fonts come from createStyledFont, and
 * the small and italic fonts from deriveDefaultFont, on every call. Caption and menu just forward
 * to the title and tooltip getters.
 */
package unnamed;

import java.awt.Font;

public class DefaultFontSet
extends FontScheme {
    /**
     * Shared by the heading, body, button, mono, tooltip and bold getters, and by the menu getter
     * through getTooltipFont.
     */
    private static final Font defaultFont = FontScheme.deriveDefaultFont(15);

    @Override
    @NotNull
    public String getName() {
        return "SansSerif";
    }

    @Override
    @NotNull
    public Font getTitleFont() {
        return this.createStyledFont(17, 1);
    }

    @Override
    @NotNull
    public Font getHeadingFont() {
        return defaultFont;
    }

    @Override
    @NotNull
    public Font getBodyFont() {
        return defaultFont;
    }

    @Override
    @NotNull
    public Font getSmallFont() {
        return FontScheme.deriveDefaultFont(16);
    }

    @Override
    @NotNull
    public Font getLabelFont() {
        return this.createStyledFont(16, 2);
    }

    @Override
    @NotNull
    public Font getButtonFont() {
        return defaultFont;
    }

    @Override
    @NotNull
    public Font getMonoFont() {
        return defaultFont;
    }

    @Override
    @NotNull
    public Font getCaptionFont() {
        return this.getTitleFont();
    }

    @Override
    @NotNull
    public Font getMenuFont() {
        return this.getTooltipFont();
    }

    @Override
    @NotNull
    public Font getTooltipFont() {
        return defaultFont;
    }

    @Override
    @NotNull
    public Font getCodeFont() {
        return this.createStyledFont(17, 1);
    }

    @Override
    @NotNull
    public Font getBoldFont() {
        return defaultFont;
    }

    @Override
    @NotNull
    public Font getItalicFont() {
        return FontScheme.deriveDefaultFont(13);
    }
}
