/*
 * Supplies the default look for the widgets. It pushes combo box, tooltip, menu and menu item
 * colors from UiTheme into UIManager, builds borders, cursors and a highlight painter, and answers
 * fixed size metrics. refresh, dispose, update and reset each write their own group of UIManager
 * keys, so the colors in effect are those UiTheme returned at the latest call of each. Components
 * read these keys when their UI is installed. Borders and the painter are new objects on each
 * call, cursor images are read on each call, and initialize sends Log output to a file.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class DefaultStyle
implements ComponentMetrics {
    /**
     * Uses the image that ImageUtils.readImage finds for the name as a cursor, with its hot spot
     * at (16, 16) and the name as the cursor name. It returns empty when no image is read, so the
     * getters below fall back to the platform default cursor.
     */
    private static Optional<Cursor> loadCursor(String s) {
        Optional image = ImageUtils.readImage(s);
        if (image.isPresent()) {
            return Optional.of(Toolkit.getDefaultToolkit().createCustomCursor((Image)image.get(), new Point(16, 16), s));
        }
        return Optional.empty();
    }

    @Override
    public void initialize() {
        // Log output goes to log.txt in UiTheme's working directory, next to the settings.txt that
        // getConfigFile returns.
        Log.setBackend(new FileLogWriter(new File(UiTheme.getWorkingDirectory(), "log.txt"), true));
    }

    @Override
    public void refresh() {
        UIManager.put("ComboBox.disabledForeground", UiTheme.getMenuColor());
        UIManager.put("ComboBox.disabledBackground", UiTheme.getTreeColor());
        UIManager.put("ComboBox.selectionForeground", UiTheme.getTableColor());
        UIManager.put("ComboBox.selectionBackground", UiTheme.getLinkColor());
        UIManager.put("ComboBox.background", UiTheme.getInputColor());
        UIManager.put("ComboBox.buttonBackground", UiTheme.getInputColor());
        UIManager.put("ComboBox.selectionForeground", UiTheme.getTableColor());
        UIManager.put("ComboBox.foreground", UiTheme.getLabelColor());
    }

    @Override
    public void dispose() {
        UIManager.put("ToolTip.foreground", UiTheme.getGridColor());
        UIManager.put("ToolTip.background", UiTheme.getRowColor());
        UIManager.put("ToolTip.border", BorderFactory.createLineBorder(UiTheme.getGridColor()));
        UIManager.put("ToolTip.font", UiTheme.getFontTextArea());
        // Integer.MAX_VALUE as the dismiss delay keeps a tooltip shown until the pointer leaves
        // its component, instead of hiding it after a timeout.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
    }

    @Override
    public void update() {
        UIManager.put("Menu.submenuPopupOffsetX", 0);
        UIManager.put("Menu.submenuPopupOffsetY", -7);
        // The arrow icon is the logo image tinted with the status color, rebuilt on each call so
        // it follows the current theme.
        UIManager.put("Menu.arrowIcon", ImageUtils.imageToIcon(ImageUtils.tint(UiTheme.getLogoImage(), UiTheme.getStatusColor())));
        UIManager.put("Menu.selectionForeground", UiTheme.getLightTextColor());
        UIManager.put("Menu.selectionBackground", UiTheme.getDarkTextColor());
    }

    @Override
    public void reset() {
        UIManager.put("MenuItem.selectionForeground", UiTheme.getLightTextColor());
        UIManager.put("MenuItem.selectionBackground", UiTheme.getDarkTextColor());
    }

    @Override
    @NotNull
    public Border getDefaultBorder() {
        return new EmptyBorder(0, 11, 0, 11);
    }

    @Override
    @NotNull
    public Border getFocusBorder() {
        // The 2-pixel table border plus 9 pixels of padding gives 2 + 9 = 11 pixels at each side,
        // the same horizontal inset as getDefaultBorder, so swapping the two borders keeps content
        // in place.
        return new CompoundBorder(this.getTableBorder(), new EmptyBorder(0, 9, 0, 9));
    }

    @Override
    @NotNull
    public Border getPanelBorder() {
        // Same 11-pixel side inset as getFocusBorder, with the line drawn in the error color.
        return new CompoundBorder(BorderFactory.createLineBorder(UiTheme.getErrorColor(), 2), new EmptyBorder(0, 9, 0, 9));
    }

    @Override
    @NotNull
    public Border getTableBorder() {
        return BorderFactory.createLineBorder(UiTheme.getAccentColor(), 2);
    }

    @Override
    @NotNull
    public Border getEmptyBorder() {
        return new EmptyBorder(7, 0, 7, 0);
    }

    @Override
    @NotNull
    public Border getPopupBorder() {
        return new EmptyBorder(4, 20, 4, 20);
    }

    @Override
    @NotNull
    public Dimension getIconSize() {
        return new Dimension(40, 25);
    }

    @Override
    @NotNull
    public File getConfigFile() {
        return new File(UiTheme.getWorkingDirectory(), "settings.txt");
    }

    @Override
    @NotNull
    public Highlighter.HighlightPainter getHighlightPainter() {
        return new DefaultHighlighter.DefaultHighlightPainter(UiTheme.getInactiveColor());
    }

    @Override
    @NotNull
    public String getLookName() {
        return ",";
    }

    @Override
    @NotNull
    public Cursor getDefaultCursor() {
        return DefaultStyle.loadCursor("cursor_vertical").orElseGet(Cursor::getDefaultCursor);
    }

    @Override
    @NotNull
    public Cursor getHandCursor() {
        return DefaultStyle.loadCursor("cursor_horizontal").orElseGet(Cursor::getDefaultCursor);
    }

    @Override
    @NotNull
    public Cursor getResizeCursor() {
        return DefaultStyle.loadCursor("cursor_both").orElseGet(Cursor::getDefaultCursor);
    }

    @Override
    public float getAlpha() {
        return 0.6f;
    }

    @Override
    public int getRowHeight() {
        return 60;
    }

    @Override
    public int getPadding() {
        return 10;
    }

    @Override
    public int getMargin() {
        return 5;
    }

    @Override
    public int getBorderWidth() {
        return 5;
    }

    @Override
    public int getCornerRadius() {
        return 0;
    }

    @Override
    public int getSliderThickness() {
        return 6;
    }

    @Override
    public int getTabWidth() {
        // A throwaway JTextArea only supplies FontMetrics. The result is the text area font's line
        // height plus 2, so a 17-pixel line height gives 19.
        return new JTextArea().getFontMetrics(UiTheme.getFontTextArea()).getHeight() + 2;
    }

    @Override
    public short getMaxLength() {
        return 15;
    }

    @Override
    public short getMinLength() {
        return 30;
    }
}
