/*
 * A dark color scheme that reuses the DarkVaderTheme palette and replaces only the name, the light
 * background and the panel color. Every other override here calls super, so it returns the
 * parent's value unchanged. Several parent getters call getBackgroundLight through virtual
 * dispatch: getCautionColor, getBrightColor, and getMenuColor by way of getBrightColor. Those
 * getters therefore return this class's midnight color instead of the parent's (25, 25, 25), and
 * editing midnight moves all of them together. UiTheme.initialize installs this scheme whenever no
 * theme has been set before it runs.
 */
package unnamed;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public class DarkBlueTheme extends DarkVaderTheme {

    /**
     * RGB palette for this scheme, created once when the class loads; the getters that use these
     * constants return the same instance on each call.
     */
    private static final Color nearBlack = new Color(12, 17, 22);
    /**
     * Returned by getBackgroundLight. Through the parent's chained getters it also ends up in
     * UiTheme's textColor, shadowColor, toolbarColor and dividerColor, all (23, 33, 43) under this
     * theme.
     */
    private static final Color midnight = new Color(23, 33, 43);
    private static final Color slate = new Color(29, 42, 59);
    /**
     * Returned by getPanelColor, which UiTheme.loadThemeColors stores as backgroundColor, so
     * panels get (35, 46, 60).
     */
    private static final Color graphite = new Color(35, 46, 60);
    private static final Color steel = new Color(62, 84, 106);
    private static final Color deepAzure = new Color(24, 86, 128);
    private static final Color ocean = new Color(39, 104, 153);
    private static final Color stoneGray = new Color(108, 120, 131);
    private static final Color skyBlue = new Color(107, 191, 255);
    private static final Color mistGray = new Color(220, 220, 220);

    /**
     * Value UiTheme.getThemeName reports after loadThemeColors has read this scheme.
     */
    @Override
    public @NotNull String getName() {
        return "DarkBlue";
    }

    /**
     * Pass-through to the parent, so the accent stays (255, 100, 0); each super-calling override
     * below likewise keeps the parent's color.
     */
    @Override
    public Color getAccentColor() {
        return super.getAccentColor();
    }

    /**
     * Replaces the parent's (25, 25, 25). The parent's getCautionColor and getBrightColor call
     * this method rather than reading their own field, so they follow this override.
     */
    @Override
    public @NotNull Color getBackgroundLight() {
        return midnight;
    }

    /**
     * Inherited translucent white with alpha 100, allocated as a new Color on every call by the
     * parent.
     */
    @Override
    public Color getShadowColor() {
        return super.getShadowColor();
    }

    @Override
    public Color getOverlayColor() {
        return super.getOverlayColor();
    }

    @Override
    public @NotNull Color getPanelColor() {
        return graphite;
    }

    @Override
    public Color getBorderColor() {
        return super.getBorderColor();
    }

    @Override
    public Color getHoverColor() {
        return super.getHoverColor();
    }

    @Override
    public Color getPressedColor() {
        return super.getPressedColor();
    }

    @Override
    public Color getDisabledColor() {
        return super.getDisabledColor();
    }

    @Override
    public Color getSelectionColor() {
        return super.getSelectionColor();
    }

    @Override
    public Color getHighlightColor() {
        return super.getHighlightColor();
    }

    /**
     * The parent returns paleGray here, and its getTrackColor and getTitleColor chain to this
     * method, so overriding it would move all three.
     */
    @Override
    public Color getDarkColor() {
        return super.getDarkColor();
    }

    @Override
    public Color getSecondaryColor() {
        return super.getSecondaryColor();
    }

    @Override
    public Color getTrackColor() {
        return super.getTrackColor();
    }

    @Override
    public Color getLinkColor() {
        return super.getLinkColor();
    }

    @Override
    public Color getTitleColor() {
        return super.getTitleColor();
    }

    @Override
    public Color getTooltipColor() {
        return super.getTooltipColor();
    }

    @Override
    public Color getDarkOverlayColor() {
        return super.getDarkOverlayColor();
    }

    /**
     * Parent resolves this through getBrightColor to getBackgroundLight, so under this theme it
     * yields midnight (23, 33, 43), not (25, 25, 25).
     */
    @Override
    public Color getMenuColor() {
        return super.getMenuColor();
    }

    @Override
    public Color getRowColor() {
        return super.getRowColor();
    }

    @Override
    public Color getHeaderColor() {
        return super.getHeaderColor();
    }

    @Override
    public Color getInputColor() {
        return super.getInputColor();
    }

    @Override
    public Color getMutedColor() {
        return super.getMutedColor();
    }

    @Override
    public Color getErrorColor() {
        return super.getErrorColor();
    }

    /**
     * Inherited paleGray (185, 185, 185); UiTheme stores it as progressColor.
     */
    @Override
    public Color getDeepColor() {
        return super.getDeepColor();
    }

    @Override
    public Color getFocusColor() {
        return super.getFocusColor();
    }

    @Override
    public Color getSubtleColor() {
        return super.getSubtleColor();
    }

    @Override
    public Color getInactiveColor() {
        return super.getInactiveColor();
    }

    @Override
    public Color getSelectedColor() {
        return super.getSelectedColor();
    }

    /**
     * Parent returns getBackgroundLight(), which this class overrides, so the result is midnight.
     */
    @Override
    public Color getBrightColor() {
        return super.getBrightColor();
    }

    @Override
    public Color getBorderFocusColor() {
        return super.getBorderFocusColor();
    }

    @Override
    public Color getCaretColor() {
        return super.getCaretColor();
    }

    @Override
    public Color getSliderColor() {
        return super.getSliderColor();
    }

    @Override
    public Color getTabColor() {
        return super.getTabColor();
    }

    @Override
    public Color getGridColor() {
        return super.getGridColor();
    }

    @Override
    public Color getCursorColor() {
        return super.getCursorColor();
    }

    @Override
    public Color getDeepBorderColor() {
        return super.getDeepBorderColor();
    }

    @Override
    public Color getWhiteColor() {
        return super.getWhiteColor();
    }

    @Override
    public Color getMidColor() {
        return super.getMidColor();
    }

    @Override
    public Color getSelectionTextColor() {
        return super.getSelectionTextColor();
    }

    @Override
    public Color getHighlightTextColor() {
        return super.getHighlightTextColor();
    }

    @Override
    public Color getCommentColor() {
        return super.getCommentColor();
    }

    @Override
    public Color getLightTextColor() {
        return super.getLightTextColor();
    }

    @Override
    public Color getStringColor() {
        return super.getStringColor();
    }

    @Override
    public Color getPlaceholderColor() {
        return super.getPlaceholderColor();
    }

    @Override
    public Color getAccentLightColor() {
        return super.getAccentLightColor();
    }
}
