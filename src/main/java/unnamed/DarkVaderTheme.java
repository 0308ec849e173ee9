/*
 * A complete ColorScheme built from a mostly gray palette, with an orange accent, an amber light
 * accent and a dark red error color. Some getters return shared static Color instances, others
 * build a new Color on each call, and several return another getter's result instead of a value of
 * their own. Those chained getters dispatch virtually. A subclass that overrides a target method
 * therefore changes every getter chained to it, as DarkBlueTheme does by overriding
 * getBackgroundLight. UiTheme.loadThemeColors calls each getter directly once per load and keeps
 * the results in its own fields.
 */
package unnamed;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public class DarkVaderTheme implements ColorScheme {

    /**
     * Shared palette constants. Getters that return them hand out the same instance each time,
     * while getters with an inline new Color(...) allocate a fresh object per call.
     */
    private static final Color paleGray = new Color(185, 185, 185);
    private static final Color offWhite = new Color(235, 235, 235);
    private static final Color charcoal = new Color(66, 66, 66);
    private static final Color deepGray = new Color(25, 25, 25);
    private static final Color darkGray = new Color(55, 55, 55);
    private static final Color orangeAccent = new Color(255, 100, 0);
    private static final Color darkRed = new Color(140, 0, 0);
    private static final Color amber = new Color(255, 150, 0);

    @Override
    public @NotNull String getName() {
        return "DarkVader";
    }

    @Override
    public Color getAccentColor() {
        return orangeAccent;
    }

    @Override
    public @NotNull Color getBackgroundLight() {
        return deepGray;
    }

    /**
     * White at alpha 100 of 255, about 39% opaque; UiTheme stores it as overlayColor.
     */
    @Override
    public Color getShadowColor() {
        return new Color(255, 255, 255, 100);
    }

    /**
     * White at alpha 175 of 255, about 69% opaque; UiTheme stores it as hoverOverlayColor.
     */
    @Override
    public Color getOverlayColor() {
        return new Color(255, 255, 255, 175);
    }

    @Override
    public @NotNull Color getPanelColor() {
        return new Color(17, 17, 17);
    }

    /**
     * Returns deepGray directly instead of calling getBackgroundLight, so a subclass's background
     * override leaves this at (25, 25, 25); UiTheme stores it as frameColor.
     */
    @Override
    public @NotNull Color getForegroundColor() {
        return deepGray;
    }

    @Override
    public Color getBorderColor() {
        return paleGray;
    }

    /**
     * Hover and pressed both give (55, 55, 55), and getSecondaryColor chains to the pressed value.
     */
    @Override
    public Color getHoverColor() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getPressedColor() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getDisabledColor() {
        return new Color(65, 65, 65);
    }

    @Override
    public Color getSelectionColor() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getHighlightColor() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getDarkColor() {
        return paleGray;
    }

    /**
     * Chains to getPressedColor, so here it is (55, 55, 55) and follows any subclass override of
     * that method.
     */
    @Override
    public Color getSecondaryColor() {
        return getPressedColor();
    }

    /**
     * Track and title both chain to getDarkColor, which returns paleGray (185, 185, 185).
     */
    @Override
    public Color getTrackColor() {
        return getDarkColor();
    }

    @Override
    public Color getLinkColor() {
        return orangeAccent;
    }

    @Override
    public Color getTitleColor() {
        return getDarkColor();
    }

    /**
     * Chains to getHighlightColor, giving (75, 75, 75).
     */
    @Override
    public Color getTooltipColor() {
        return getHighlightColor();
    }

    @Override
    public Color getDarkOverlayColor() {
        return paleGray;
    }

    /**
     * Two-step chain through getBrightColor to getBackgroundLight: deepGray (25, 25, 25) in this
     * class, midnight in DarkBlueTheme.
     */
    @Override
    public Color getMenuColor() {
        return getBrightColor();
    }

    @Override
    public Color getRowColor() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getHeaderColor() {
        return new Color(60, 60, 60);
    }

    @Override
    public Color getInputColor() {
        return new Color(185, 185, 185);
    }

    @Override
    public Color getMutedColor() {
        return new Color(135, 135, 135);
    }

    @Override
    public Color getErrorColor() {
        return darkRed;
    }

    @Override
    public @NotNull Color getWarningColor() {
        return paleGray;
    }

    @Override
    public @NotNull Color getInfoColor() {
        return charcoal;
    }

    @Override
    public @NotNull Color getSuccessColor() {
        return darkGray;
    }

    /**
     * Chains to getBackgroundLight rather than returning deepGray itself, so it tracks a
     * subclass's background.
     */
    @Override
    public @NotNull Color getCautionColor() {
        return getBackgroundLight();
    }

    @Override
    public Color getDeepColor() {
        return paleGray;
    }

    @Override
    public Color getFocusColor() {
        return orangeAccent;
    }

    @Override
    public Color getSubtleColor() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getInactiveColor() {
        return paleGray;
    }

    @Override
    public Color getSelectedColor() {
        return paleGray;
    }

    @Override
    public @NotNull Color getPlayColor() {
        return new Color(200, 200, 200);
    }

    /**
     * Chains to getTabColor, giving offWhite (235, 235, 235).
     */
    @Override
    public Color getPauseColor() {
        return getTabColor();
    }

    @Override
    public @NotNull Color getStopColor() {
        return new Color(45, 45, 45);
    }

    @Override
    public @NotNull Color getRecordColor() {
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color getMuteColor() {
        return new Color(75, 75, 75);
    }



    /**
     * Chains to getBackgroundLight; getMenuColor in turn chains to this method.
     */
    @Override
    public Color getBrightColor() {
        return getBackgroundLight();
    }

    @Override
    public Color getBorderFocusColor() {
        return new Color(85, 85, 85);
    }

    @Override
    public Color getCaretColor() {
        return new Color(45, 45, 45);
    }

    @Override
    public Color getSliderColor() {
        return new Color(155, 155, 155);
    }

    @Override
    public Color getTabColor() {
        return offWhite;
    }

    @Override
    public Color getGridColor() {
        return charcoal;
    }

    /**
     * Shared AWT constant for pure black.
     */
    @Override
    public Color getCursorColor() {
        return Color.BLACK;
    }

    @Override
    public Color getDeepBorderColor() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getWhiteColor() {
        return new Color(45, 45, 45);
    }

    @Override
    public Color getMidColor() {
        return new Color(120, 120, 120);
    }

    @Override
    public Color getSelectionTextColor() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getHighlightTextColor() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getCommentColor() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getLightTextColor() {
        return new Color(220, 220, 220);
    }

    @Override
    public Color getStringColor() {
        return new Color(80, 80, 80);
    }

    @Override
    public Color getPlaceholderColor() {
        return offWhite;
    }

    /**
     * Amber (255, 150, 0); UiTheme stores it as brightAccentColor.
     */
    @Override
    public Color getAccentLightColor() {
        return amber;
    }

}
