/*
 * Fixed light palette with an orange accent that implements every ColorScheme role. Literal colors
 * are built anew on each call, so results should be compared with equals, not identity. Many roles
 * reuse another getter instead of a literal: accent feeds link, focus, border focus and slider;
 * deep feeds dark overlay, inactive and selected; dark feeds track and title; light background
 * feeds foreground and placeholder; bright feeds menu. Changing one of those source getters
 * therefore changes every role that calls it.
 */
package unnamed;

import java.awt.Color;

/**
 * <p>
 * The built-in "LightSaber" color scheme.
 * </p>
 */
public class LightSaberColors implements ColorScheme {
    @Override
    @NotNull
    public String getName() {
        return "LightSaber";
    }

    @Override
    @NotNull
    public Color getAccentColor() {
        // The hex values give red 255, green 100 and blue 0.
        return new Color(0xff, 0x64, 0);
    }

    @Override
    @NotNull
    public Color getBackgroundLight() {
        // 0xf9 is 249 in each channel.
        return new Color(0xf9, 0xf9, 0xf9);
    }

    @Override
    @NotNull
    public Color getShadowColor() {
        // Black at alpha 100 of 255, about 39 percent opaque, so content beneath shows through.
        return new Color(0, 0, 0, 100);
    }

    @Override
    @NotNull
    public Color getOverlayColor() {
        // Black at alpha 175, about 69 percent opaque and so darker than the shadow color.
        return new Color(0, 0, 0, 175);
    }

    @Override
    @NotNull
    public Color getPanelColor() {
        return new Color(230, 230, 230);
    }

    @Override
    @NotNull
    public Color getForegroundColor() {
        return getBackgroundLight();
    }

    @Override
    @NotNull
    public Color getBorderColor() {
        return new Color(0x37, 0x37, 0x37);
    }

    @Override
    @NotNull
    public Color getHoverColor() {
        return new Color(200, 200, 200);
    }

    @Override
    @NotNull
    public Color getPressedColor() {
        return new Color(160, 160, 160);
    }

    @Override
    @NotNull
    public Color getDisabledColor() {
        return new Color(190, 190, 190);
    }

    @Override
    @NotNull
    public Color getSelectionColor() {
        return new Color(0xd7, 0xd7, 0xd7);
    }

    @Override
    @NotNull
    public Color getHighlightColor() {
        return new Color(180, 180, 180);
    }

    @Override
    @NotNull
    public Color getDarkColor() {
        // 0x3c is 60 in each channel; getRowColor repeats this value as its own literal, so it
        // does not follow changes made here.
        return new Color(0x3c, 0x3c, 0x3c);
    }

    @Override
    @NotNull
    public Color getSecondaryColor() {
        return new Color(200, 200, 200);
    }

    @Override
    @NotNull
    public Color getTrackColor() {
        return getDarkColor();
    }

    @Override
    @NotNull
    public Color getLinkColor() {
        return getAccentColor();
    }

    @Override
    @NotNull
    public Color getTitleColor() {
        return getDarkColor();
    }

    @Override
    @NotNull
    public Color getTooltipColor() {
        return new Color(0xb4, 0xb4, 0xb4);
    }

    @Override
    @NotNull
    public Color getDarkOverlayColor() {
        // Resolves in two steps: this returns getDeepColor, which is gray 50.
        return getDeepColor();
    }

    @Override
    public Color getMenuColor() {
        // Resolves through getBrightColor to Color.YELLOW.
        return getBrightColor();
    }

    @Override
    @NotNull
    public Color getRowColor() {
        return new Color(0x3c, 0x3c, 0x3c);
    }

    @Override
    @NotNull
    public Color getHeaderColor() {
        return new Color(0x55, 0x55, 0x55);
    }

    @Override
    @NotNull
    public Color getInputColor() {
        // 0xc8 is 200, the same gray as the hover, secondary and subtle roles, but each of these
        // is a separate literal, so they must be changed one by one.
        return new Color(0xc8, 0xc8, 0xc8);
    }

    @Override
    @NotNull
    public Color getMutedColor() {
        return new Color(150, 150, 150);
    }

    @Override
    @NotNull
    public Color getErrorColor() {
        return new Color(140, 0, 0);
    }

    @Override
    public Color getWarningColor() {
        // The warning, info, success and caution roles all return the shared Color.YELLOW
        // constant, so they look the same in this scheme.
        return Color.YELLOW;
    }

    @Override
    public Color getInfoColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getSuccessColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getCautionColor() {
        return Color.YELLOW;
    }

    @Override
    @NotNull
    public Color getDeepColor() {
        return new Color(50, 50, 50);
    }

    @Override
    @NotNull
    public Color getFocusColor() {
        return getAccentColor();
    }

    @Override
    @NotNull
    public Color getSubtleColor() {
        return new Color(0xc8, 0xc8, 0xc8);
    }

    @Override
    @NotNull
    public Color getInactiveColor() {
        return getDeepColor();
    }

    @Override
    @NotNull
    public Color getSelectedColor() {
        return getDeepColor();
    }

    @Override
    public Color getPlayColor() {
        // Like play, the pause, stop, record, mute and bright roles return Color.YELLOW.
        return Color.YELLOW;
    }

    @Override
    public Color getPauseColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getStopColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getRecordColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getMuteColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getBrightColor() {
        return Color.YELLOW;
    }

    @Override
    @NotNull
    public Color getBorderFocusColor() {
        return getAccentColor();
    }

    @Override
    public Color getCaretColor() {
        // The caret and cursor roles both return Color.BLACK.
        return Color.BLACK;
    }

    @Override
    @NotNull
    public Color getSliderColor() {
        return getAccentColor();
    }

    @Override
    @NotNull
    public Color getTabColor() {
        // 0x37 is 55 in each channel, the same gray as the border color.
        return new Color(0x37, 0x37, 0x37);
    }

    @Override
    @NotNull
    public Color getGridColor() {
        // 0xbd is 189 in each channel.
        return new Color(0xbd, 0xbd, 0xbd);
    }

    @Override
    public Color getCursorColor() {
        return Color.BLACK;
    }

    @Override
    @NotNull
    public Color getDeepBorderColor() {
        // 0x2d is 45, darker than the dark color's 60.
        return new Color(0x2d, 0x2d, 0x2d);
    }

    @Override
    @NotNull
    public Color getWhiteColor() {
        return new Color(255, 255, 255);
    }

    @Override
    @NotNull
    public Color getMidColor() {
        return new Color(120, 120, 120);
    }

    @Override
    public Color getSelectionTextColor() {
        // The selection text, highlight text, comment, light text and string roles all return the
        // shared Color.WHITE constant, while getWhiteColor builds a new, equal Color on each call.
        return Color.WHITE;
    }

    @Override
    public Color getHighlightTextColor() {
        return Color.WHITE;
    }

    @Override()
    public Color getCommentColor() {
        return Color.WHITE;
    }

    @Override
    public Color getLightTextColor() {
        return Color.WHITE;
    }

    @Override
    public Color getStringColor() {
        return Color.WHITE;
    }

    @Override
    @NotNull
    public Color getPlaceholderColor() {
        return getBackgroundLight();
    }

    @Override
    @NotNull
    public Color getAccentLightColor() {
        // Red 255, green 200, blue 0: a yellow-orange lighter than the accent, whose green is 100.
        return new Color(255, 200, 0);
    }
}
