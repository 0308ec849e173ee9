/*
 * Declares a named palette in which each getter returns the Color for one visual role, leaving
 * every value to the implementing class, such as LightSaberColors. Only getName,
 * getBackgroundLight, getPanelColor and getForegroundColor carry @NotNull here, so the interface
 * promises non-null results for those four alone. An implementation may return equal colors for
 * several roles or compute one role by calling another getter, so changing one value can move
 * others.
 */
package unnamed;

import java.awt.Color;

/**
 * <p>
 * Extending classes are responsible for providing and managing stylized colors for the components
 * of your application.
 * </p>
 */
public interface ColorScheme {
    /**
     * Identifies the scheme; LightSaberColors returns a fixed literal.
     */
    @NotNull
    String getName();

    Color getAccentColor();

    /**
     * LightSaberColors also returns this color for the foreground and placeholder roles.
     */
    @NotNull
    Color getBackgroundLight();

    Color getShadowColor();

    Color getOverlayColor();

    @NotNull
    Color getPanelColor();

    @NotNull
    Color getForegroundColor();

    Color getBorderColor();

    Color getHoverColor();

    Color getPressedColor();

    Color getDisabledColor();

    Color getSelectionColor();

    Color getHighlightColor();

    Color getDarkColor();

    Color getSecondaryColor();

    Color getTrackColor();

    Color getLinkColor();

    Color getTitleColor();

    Color getTooltipColor();

    Color getDarkOverlayColor();

    Color getMenuColor();

    Color getRowColor();

    Color getHeaderColor();

    Color getInputColor();

    Color getMutedColor();

    Color getErrorColor();

    Color getWarningColor();

    Color getInfoColor();

    Color getSuccessColor();

    Color getCautionColor();

    Color getFocusColor();

    Color getSubtleColor();

    Color getInactiveColor();

    Color getSelectedColor();

    Color getPlayColor();

    Color getPauseColor();

    Color getStopColor();

    Color getRecordColor();

    Color getMuteColor();

    Color getDeepColor();

    Color getBrightColor();

    Color getBorderFocusColor();

    Color getCaretColor();

    Color getSliderColor();

    Color getTabColor();

    Color getGridColor();

    Color getCursorColor();

    Color getDeepBorderColor();

    Color getWhiteColor();

    Color getMidColor();

    Color getSelectionTextColor();

    Color getHighlightTextColor();

    Color getCommentColor();

    Color getLightTextColor();

    Color getStringColor();

    Color getPlaceholderColor();

    Color getAccentLightColor();
}
