/*
 * Declares the sizing and look values a theme supplies, such as borders, icon size, cursors, a
 * highlight painter, opacity and pixel sizes, alongside the lifecycle methods initialize, refresh,
 * dispose, update and reset. The interface fixes no order for those lifecycle calls and no units
 * beyond the return types; getMaxLength and getMinLength return short, so their values lie between
 * -32768 and 32767.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.text.Highlighter;

/**
 * <p>
 * Provides common borders, sizes, cursors and other values used for styling components.
 * </p>
 */
public interface ComponentMetrics {
    void initialize();

    void refresh();

    void dispose();

    void update();

    void reset();

    @NotNull
    Border getDefaultBorder();

    @NotNull
    Border getFocusBorder();

    @NotNull
    Border getPanelBorder();

    @NotNull
    Border getTableBorder();

    @NotNull
    Border getEmptyBorder();

    @NotNull
    Border getPopupBorder();

    @NotNull
    Dimension getIconSize();

    @NotNull
    File getConfigFile();

    @NotNull
    Highlighter.HighlightPainter getHighlightPainter();

    @NotNull
    String getLookName();

    @NotNull
    Cursor getDefaultCursor();

    @NotNull
    Cursor getHandCursor();

    @NotNull
    Cursor getResizeCursor();

    float getAlpha();

    int getRowHeight();

    int getPadding();

    int getMargin();

    int getBorderWidth();

    int getCornerRadius();

    int getSliderThickness();

    int getTabWidth();

    short getMaxLength();

    short getMinLength();
}
