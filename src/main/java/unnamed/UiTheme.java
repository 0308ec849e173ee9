/*
 * Holds the application's active look as static state: a color scheme, font scheme, icon scheme,
 * component metrics, component styler and resource paths, plus the values read out of each.
 * initialize creates defaults for any schemes still null, then copies paths, colors, fonts, icons
 * and metrics into static fields. The many static getters return those fields without further
 * work. The scheme setters only replace scheme objects, so their values reach the getters when
 * initialize or the matching load method runs again; the style methods, by contrast, read the
 * styler field on every call. setThemeAndRefresh switches colors at runtime and then calls
 * refreshTheme on each registered Widget.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import unnamed.Nullable;

/**
 * Централизованное управление визуальными ресурсами приложения.

 * Класс обеспечивает единый доступ к темам, шрифтам, иконкам, путям,
 * размерам компонентов и стилизации элементов интерфейса.

 * Инициализация выполняется через {@link #initialize()}, а все
 * последующие значения предоставляются через статические геттеры.
 */
public final class UiTheme {

    /**
     * Shared guard used by refreshAll; the result of tryEnter decides whether a refresh is
     * skipped.
     */
    private static final ThreadGuard threadGuard = new ThreadGuard();
    /**
     * Scheme objects, each null until initialize creates a default or a setter supplies one.
     */
    private static ColorScheme theme;
    private static FontScheme fonts;
    private static IconScheme icons;
    private static ComponentMetrics uiDefaults;
    private static ComponentStyler componentStyler;
    /**
     * initialize creates no default for this field and passes it straight to loadPaths, which
     * calls its getters. setAppPaths must therefore run first, or initialize fails with a
     * NullPointerException.
     */
    private static ResourcePaths2 appPaths;

    /**
     * Values copied out of the current ColorScheme by loadThemeColors. All stay null until the
     * first load, and afterwards each holds whatever the latest load stored.
     */
    private static String themeName;
    private static Color accentColor;
    /**
     * Filled from getBackgroundLight, not from a text getter; most color fields are fed by
     * differently named scheme getters.
     */
    private static Color textColor;
    private static Color overlayColor;
    private static Color hoverOverlayColor;
    private static Color backgroundColor;
    private static Color frameColor;
    private static Color borderColor;
    private static Color buttonColor;
    private static Color inputColor;
    private static Color headerColor;
    private static Color pressedColor;
    private static Color highlightColor;
    private static Color labelColor;
    private static Color selectionColor;
    private static Color tableColor;
    private static Color linkColor;
    private static Color treeColor;
    private static Color menuColor;
    private static Color scrollbarColor;
    private static Color toolbarColor;
    private static Color tooltipColor;
    private static Color disabledColor;
    private static Color iconColor;
    private static Color separatorColor;
    private static Color errorColor;
    private static Color secondaryTextColor;
    private static Color placeholderColor;
    private static Color caretColor;
    private static Color shadowColor;
    private static Color warningColor;
    private static Color checkColor;
    private static Color radioColor;
    private static Color sliderColor;
    private static Color titleColor;
    private static Color listColor;
    private static Color menuBarColor;
    private static Color popupColor;
    private static Color footerColor;
    private static Color progressColor;

    private static Color dividerColor;
    private static Color inactiveColor;
    private static Color spinnerColor;
    private static Color dropdownColor;
    private static Color cardColor;
    private static Color panelAltColor;
    private static Color blackColor;
    private static Color gridColor;
    private static Color rowColor;
    private static Color headerTextColor;

    private static Color focusColor;
    private static Color statusColor;
    private static Color subtleColor;
    private static Color lightTextColor;
    private static Color darkTextColor;
    private static Color altRowColor;
    private static Color brightAccentColor;

    /**
     * Fonts copied from the FontScheme by loadFonts; null before the first load.
     */
    private static String fontFamilyName;
    private static Font fontDefault;
    private static Font fontBold;
    private static Font fontItalic;
    private static Font fontSmall;
    private static Font fontLarge;
    private static Font fontTitle;
    private static Font fontMonospace;
    private static Font fontHeader;
    private static Font fontButton;
    private static Font fontMenu;
    private static Font fontTooltip;
    private static Font fontTextArea;
    private static Font fontLabel;


    /**
     * Icon resources copied by loadIcons. They are marked nullable, so code using the icon getters
     * must handle null.
     */
    @Nullable
    private static List<BufferedImage> iconImages;
    @Nullable
    private static Icon iconNormal;
    @Nullable
    private static Icon iconHover;
    @Nullable
    private static Icon iconPressed;
    @Nullable
    private static Icon iconDisabled;
    @Nullable
    private static Icon iconChecked;
    @Nullable
    private static Icon iconUnchecked;
    @Nullable
    private static Icon iconExpanded;
    @Nullable
    private static Icon iconCollapsed;
    @Nullable
    private static Icon iconWarning;
    @Nullable
    private static Icon iconError;
    @Nullable
    private static Icon iconInfo;
    @Nullable
    private static Icon iconSearch;
    @Nullable
    private static Icon iconSettings;
    @Nullable
    private static Icon iconClose;
    @Nullable
    private static BufferedImage logoImage;

    /**
     * Borders, sizes, cursors and numeric metrics copied from the ComponentMetrics by
     * loadUiDefaults.
     */
    private static Border borderDefault;
    private static Border borderFocus;
    private static Border borderHover;
    private static Border borderPressed;
    private static Border borderError;
    private static Border borderSeparator;

    private static Dimension preferredSize;
    private static File settingsFile;
    private static Highlighter.HighlightPainter searchHighlighter;
    /**
     * Written by loadUiDefaults from getLookName and also by setLocale; whichever ran last decides
     * the value.
     */
    private static String locale;
    /**
     * Folder names and the data directory copied from ResourcePaths2 by loadPaths; the directory
     * is created at the end of initialize.
     */
    private static String dataFolderName;
    private static String cacheFolderName;
    private static String logFolderName;
    private static String configFolderName;
    private static File workingDirectory;

    @Nullable
    private static Cursor handCursor;
    @Nullable
    private static Cursor textCursor;
    @Nullable
    private static Cursor resizeCursor;
    /**
     * Primitive metrics read 0 until loadUiDefaults first runs.
     */
    private static float uiScale;
    private static int rowHeight;
    private static int iconGap;
    private static int borderWidth;
    private static int cornerRadius;
    private static int scrollSpeed;
    private static int maxTooltipWidth;
    private static short lineThickness;
    private static int tabWidth;
    private static short dividerThickness;


    /**
     * Static-only holder; the private constructor blocks instances.
     */
    private UiTheme() {
    }

    /**
     * Re-runs initialize under the shared guard. When tryEnter returns true, the method releases
     * and returns without initializing; otherwise it runs initialize. The finally block calls
     * release on every exit, including when initialize throws.
     */
    public static void refreshAll() {
        try {
            if (threadGuard.tryEnter()) {
                threadGuard.release();
                return;
            }
            initialize();
        } finally {
            threadGuard.release();
        }
    }

    public static void initialize() {
        // Each default is created only while its slot is null. A scheme installed earlier through
        // setTheme, setFonts, setIcons, setUiDefaults or setComponentStyler therefore survives
        // initialize and any later refreshAll.
        if (theme == null) theme = new DarkBlueTheme();
        if (fonts == null) fonts = new DefaultFontSet();
        if (icons == null) icons = new DefaultIconSet();
        if (uiDefaults == null) uiDefaults = new DefaultStyle();
        if (componentStyler == null) componentStyler = new DefaultComponentStyler();
        // Paths load first because this step sets workingDirectory, which mkdirs needs at the end;
        // appPaths must already be non-null.
        loadPaths(appPaths);
        loadThemeColors(theme);
        loadFonts(fonts);
        loadIcons(icons);
        // Besides copying values, this stores the metrics object back into uiDefaults and runs its
        // refresh, dispose, update and reset calls.
        loadUiDefaults(uiDefaults);
        // Runs only after colors, fonts, icons and metrics have all been copied.
        SwingUtil.computeOffsets();
        // mkdirs returns false without throwing when the folder already exists or cannot be made,
        // and that result is not checked here.
        workingDirectory.mkdirs();
    }

    /**
     * Switches color schemes at runtime. The check compares references, so passing the active
     * instance does nothing, while a different instance of the same class still triggers a full
     * reload. Fonts and icons are not reloaded.
     */
    public static void setThemeAndRefresh(ColorScheme theme) {
        if (theme == UiTheme.theme) return;
        UiTheme.theme = theme;
        // Colors are replaced before widgets are notified, so any getter a widget calls during
        // refreshTheme already returns the new theme's values.
        loadThemeColors(UiTheme.theme);
        // Reloads the same metrics object, re-running its refresh, dispose, update and reset calls
        // and fetching borders, cursors and sizes again.
        loadUiDefaults(uiDefaults);
        // Widgets are notified in the order Registry2.getAll returns them.
        for (Widget widget : Registry2.getAll()) {
            widget.refreshTheme();
        }
    }

    /**
     * Takes effect at once, because every style method reads this field when called. Passing null
     * makes later style calls throw NullPointerException until initialize installs a
     * DefaultComponentStyler.
     */
    public static void setComponentStyler(ComponentStyler componentStyler) {
        UiTheme.componentStyler = componentStyler;
    }

    /**
     * Copies each color out of the scheme with one direct getter call per field, so allocating
     * getters in the scheme allocate once per load. Field names do not match the scheme getters:
     * textColor takes getBackgroundLight, backgroundColor takes getPanelColor and warningColor
     * takes getFocusColor. Under DarkBlueTheme, textColor becomes (23, 33, 43), backgroundColor
     * (35, 46, 60) and frameColor the inherited (25, 25, 25).
     */
    public static void loadThemeColors(ColorScheme newTheme) {
        // A null scheme throws NullPointerException here, before any field changes. If a later
        // getter throws, the fields assigned above it already hold the new scheme's values.
        themeName = newTheme.getName();
        accentColor = newTheme.getAccentColor();
        textColor = newTheme.getBackgroundLight();
        overlayColor = newTheme.getShadowColor();
        hoverOverlayColor = newTheme.getOverlayColor();
        backgroundColor = newTheme.getPanelColor();
        frameColor = newTheme.getForegroundColor();
        borderColor = newTheme.getBorderColor();
        buttonColor = newTheme.getHoverColor();
        inputColor = newTheme.getPressedColor();
        headerColor = newTheme.getDisabledColor();
        pressedColor = newTheme.getSelectionColor();
        highlightColor = newTheme.getHighlightColor();
        labelColor = newTheme.getDarkColor();
        selectionColor = newTheme.getSecondaryColor();
        tableColor = newTheme.getTrackColor();
        linkColor = newTheme.getLinkColor();
        treeColor = newTheme.getTitleColor();
        menuColor = newTheme.getTooltipColor();
        scrollbarColor = newTheme.getDarkOverlayColor();
        toolbarColor = newTheme.getMenuColor();
        tooltipColor = newTheme.getRowColor();
        disabledColor = newTheme.getHeaderColor();
        iconColor = newTheme.getInputColor();
        separatorColor = newTheme.getMutedColor();
        errorColor = newTheme.getErrorColor();
        secondaryTextColor = newTheme.getWarningColor();
        placeholderColor = newTheme.getInfoColor();
        caretColor = newTheme.getSuccessColor();
        // In both shown schemes this chains to getBackgroundLight, so shadowColor equals
        // textColor.
        shadowColor = newTheme.getCautionColor();
        warningColor = newTheme.getFocusColor();
        checkColor = newTheme.getSubtleColor();
        radioColor = newTheme.getInactiveColor();
        sliderColor = newTheme.getSelectedColor();
        titleColor = newTheme.getPlayColor();
        listColor = newTheme.getPauseColor();
        menuBarColor = newTheme.getStopColor();
        popupColor = newTheme.getRecordColor();
        footerColor = newTheme.getMuteColor();
        progressColor = newTheme.getDeepColor();

        // In both shown schemes this also chains to getBackgroundLight, so dividerColor matches
        // textColor and toolbarColor.
        dividerColor = newTheme.getBrightColor();
        inactiveColor = newTheme.getBorderFocusColor();
        spinnerColor = newTheme.getCaretColor();
        dropdownColor = newTheme.getSliderColor();
        cardColor = newTheme.getTabColor();
        panelAltColor = newTheme.getGridColor();
        blackColor = newTheme.getCursorColor();
        gridColor = newTheme.getDeepBorderColor();
        rowColor = newTheme.getWhiteColor();
        headerTextColor = newTheme.getMidColor();

        focusColor = newTheme.getSelectionTextColor();
        statusColor = newTheme.getHighlightTextColor();
        subtleColor = newTheme.getCommentColor();
        lightTextColor = newTheme.getLightTextColor();
        darkTextColor = newTheme.getStringColor();
        altRowColor = newTheme.getPlaceholderColor();
        brightAccentColor = newTheme.getAccentLightColor();
    }

    public static String getThemeName() {
        return themeName;
    }

    /**
     * Color getters return the last loaded value, or null before loadThemeColors has run.
     */
    public static Color getAccentColor() {
        return accentColor;
    }

    public static Color getTextColor() {
        return textColor;
    }

    public static Color getOverlayColor() {
        return overlayColor;
    }

    public static Color getHoverOverlayColor() {
        return hoverOverlayColor;
    }

    public static Color getBackgroundColor() {
        return backgroundColor;
    }

    public static Color getFrameColor() {
        return frameColor;
    }

    public static Color getBorderColor() {
        return borderColor;
    }

    public static Color getButtonColor() {
        return buttonColor;
    }

    public static Color getInputColor() {
        return inputColor;
    }

    public static Color getHeaderColor() {
        return headerColor;
    }

    public static Color getPressedColor() {
        return pressedColor;
    }

    public static Color getHighlightColor() {
        return highlightColor;
    }

    public static Color getLabelColor() {
        return labelColor;
    }

    public static Color getSelectionColor() {
        return selectionColor;
    }

    public static Color getTableColor() {
        return tableColor;
    }

    public static Color getLinkColor() {
        return linkColor;
    }

    public static Color getTreeColor() {
        return treeColor;
    }

    public static Color getMenuColor() {
        return menuColor;
    }

    public static Color getScrollbarColor() {
        return scrollbarColor;
    }

    public static Color getToolbarColor() {
        return toolbarColor;
    }

    public static Color getTooltipColor() {
        return tooltipColor;
    }

    public static Color getDisabledColor() {
        return disabledColor;
    }

    public static Color getIconColor() {
        return iconColor;
    }

    public static Color getSeparatorColor() {
        return separatorColor;
    }

    public static Color getErrorColor() {
        return errorColor;
    }

    public static Color getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public static Color getPlaceholderColor() {
        return placeholderColor;
    }

    public static Color getCaretColor() {
        return caretColor;
    }

    public static Color getShadowColor() {
        return shadowColor;
    }

    public static Color getWarningColor() {
        return warningColor;
    }

    public static Color getCheckColor() {
        return checkColor;
    }

    public static Color getRadioColor() {
        return radioColor;
    }

    public static Color getSliderColor() {
        return sliderColor;
    }

    public static Color getTitleColor() {
        return titleColor;
    }

    public static Color getListColor() {
        return listColor;
    }

    public static Color getMenuBarColor() {
        return menuBarColor;
    }

    public static Color getPopupColor() {
        return popupColor;
    }

    public static Color getFooterColor() {
        return footerColor;
    }

    public static Color getProgressColor() {
        return progressColor;
    }

    public static Color getFocusColor() {
        return focusColor;
    }

    public static Color getDividerColor() {
        return dividerColor;
    }

    public static Color getInactiveColor() {
        return inactiveColor;
    }

    public static Color getSpinnerColor() {
        return spinnerColor;
    }

    public static Color getDropdownColor() {
        return dropdownColor;
    }

    public static Color getCardColor() {
        return cardColor;
    }

    public static Color getPanelAltColor() {
        return panelAltColor;
    }

    public static Color getBlackColor() {
        return blackColor;
    }

    public static Color getGridColor() {
        return gridColor;
    }

    public static Color getRowColor() {
        return rowColor;
    }

    public static Color getHeaderTextColor() {
        return headerTextColor;
    }

    public static Color getStatusColor() {
        return statusColor;
    }

    public static Color getSubtleColor() {
        return subtleColor;
    }

    public static Color getLightTextColor() {
        return lightTextColor;
    }

    public static Color getDarkTextColor() {
        return darkTextColor;
    }

    public static Color getAltRowColor() {
        return altRowColor;
    }

    public static Color getBrightAccentColor() {
        return brightAccentColor;
    }

    /**
     * Copies fonts from the scheme. As with colors, field names differ from the scheme getters:
     * fontDefault takes getTitleFont and fontTextArea takes getItalicFont.
     */
    public static void loadFonts(FontScheme scheme) {
        fontFamilyName = scheme.getName();
        fontDefault = scheme.getTitleFont();
        fontBold = scheme.getHeadingFont();
        fontItalic = scheme.getBodyFont();
        fontSmall = scheme.getSmallFont();
        fontLarge = scheme.getLabelFont();
        fontTitle = scheme.getButtonFont();
        fontMonospace = scheme.getMonoFont();
        fontHeader = scheme.getCaptionFont();
        fontButton = scheme.getMenuFont();
        fontMenu = scheme.getTooltipFont();
        fontTooltip = scheme.getCodeFont();
        fontTextArea = scheme.getItalicFont();
        fontLabel = scheme.getBoldFont();
        // Must come after fontTextArea is assigned, because the tooltip text metrics are measured
        // with that font. The throwaway JTextArea serves only to obtain FontMetrics.
        TooltipText.setMetrics(new JTextArea().getFontMetrics(fontTextArea));
    }


    public static String getFontFamilyName() {
        return fontFamilyName;
    }

    /**
     * Font getters return null before loadFonts has run.
     */
    public static Font getFontDefault() {
        return fontDefault;
    }

    public static Font getFontBold() {
        return fontBold;
    }

    public static Font getFontItalic() {
        return fontItalic;
    }

    public static Font getFontSmall() {
        return fontSmall;
    }

    public static Font getFontLarge() {
        return fontLarge;
    }

    public static Font getFontTitle() {
        return fontTitle;
    }

    public static Font getFontMonospace() {
        return fontMonospace;
    }

    public static Font getFontHeader() {
        return fontHeader;
    }

    public static Font getFontButton() {
        return fontButton;
    }

    public static Font getFontMenu() {
        return fontMenu;
    }

    public static Font getFontTooltip() {
        return fontTooltip;
    }

    public static Font getFontTextArea() {
        return fontTextArea;
    }

    public static Font getFontLabel() {
        return fontLabel;
    }

    /**
     * Copies the frame image list, the icons and the logo from the scheme. An icon field stays
     * null when the scheme returns null for it.
     */
    public static void loadIcons(IconScheme scheme) {
        iconImages = scheme.getFrames();
        iconNormal = scheme.getCheckIcon();
        iconHover = scheme.getCloseIcon();
        iconPressed = scheme.getMinimizeIcon();
        iconDisabled = scheme.getMaximizeIcon();
        iconChecked = scheme.getArrowIcon();
        iconUnchecked = scheme.getInfoIcon();
        iconExpanded = scheme.getWarningIcon();
        iconCollapsed = scheme.getErrorIcon();
        iconWarning = scheme.getSearchIcon();
        iconError = scheme.getSettingsIcon();
        iconInfo = scheme.getHomeIcon();
        iconSearch = scheme.getRefreshIcon();
        iconSettings = scheme.getSaveIcon();
        iconClose = scheme.getDeleteIcon();
        // The result of getLogo is resolved with get() during loading, and the image is then
        // cached in logoImage until the next loadIcons.
        logoImage = scheme.getLogo().get();
    }


    public static void loadPaths(@NotNull ResourcePaths2 paths) {
        dataFolderName = paths.getBuiltinIconsPath();
        cacheFolderName = paths.getIconsPath();
        logFolderName = paths.getLangPath();
        configFolderName = paths.getAppName();
        workingDirectory = paths.getDataDirectory();
    }

    @NotNull
    public static String getDataFolderName() {
        return dataFolderName;
    }

    @NotNull
    public static String getCacheFolderName() {
        return cacheFolderName;
    }

    @NotNull
    public static String getLogFolderName() {
        return logFolderName;
    }

    @NotNull
    public static String getConfigFolderName() {
        return configFolderName;
    }

    @NotNull
    public static File getWorkingDirectory() {
        return workingDirectory;
    }

    /**
     * These getters may return null before loadIcons runs and also when the scheme returned null.
     */
    @Nullable
    public static List<BufferedImage> getIconImages() {
        return iconImages;
    }

    @Nullable
    public static Icon getIconNormal() {
        return iconNormal;
    }

    @Nullable
    public static Icon getIconHover() {
        return iconHover;
    }

    @Nullable
    public static Icon getIconPressed() {
        return iconPressed;
    }

    @Nullable
    public static Icon getIconDisabled() {
        return iconDisabled;
    }

    @Nullable
    public static Icon getIconChecked() {
        return iconChecked;
    }

    @Nullable
    public static Icon getIconUnchecked() {
        return iconUnchecked;
    }

    @Nullable
    public static Icon getIconExpanded() {
        return iconExpanded;
    }

    @Nullable
    public static Icon getIconCollapsed() {
        return iconCollapsed;
    }

    @Nullable
    public static Icon getIconWarning() {
        return iconWarning;
    }

    @Nullable
    public static Icon getIconError() {
        return iconError;
    }

    @Nullable
    public static Icon getIconInfo() {
        return iconInfo;
    }

    @Nullable
    public static Icon getIconSearch() {
        return iconSearch;
    }

    @Nullable
    public static Icon getIconSettings() {
        return iconSettings;
    }

    @Nullable
    public static Icon getIconClose() {
        return iconClose;
    }

    @Nullable
    public static BufferedImage getLogoImage() {
        return logoImage;
    }

    /**
     * Installs the given metrics as the active uiDefaults and runs its refresh, dispose, update
     * and reset calls in that fixed order. It then copies out borders, size, file, painter, look
     * name, cursors and numbers, so every stored value reflects the object's state after reset.
     */
    public static void loadUiDefaults(ComponentMetrics scheme) {
        // The field is replaced first, so getUiDefaults returns the new object even if one of the
        // following calls throws.
        uiDefaults = scheme;
        uiDefaults.refresh();
        uiDefaults.dispose();
        uiDefaults.update();
        uiDefaults.reset();

        borderDefault = uiDefaults.getDefaultBorder();
        borderFocus = uiDefaults.getFocusBorder();
        borderHover = uiDefaults.getPanelBorder();
        borderPressed = uiDefaults.getTableBorder();
        borderError = uiDefaults.getEmptyBorder();
        borderSeparator = uiDefaults.getPopupBorder();

        preferredSize = uiDefaults.getIconSize();
        settingsFile = uiDefaults.getConfigFile();
        searchHighlighter = uiDefaults.getHighlightPainter();
        // Overwrites any value set earlier through setLocale.
        locale = uiDefaults.getLookName();

        // Cursor fields are filled from differently named getters: handCursor takes
        // getDefaultCursor and textCursor takes getHandCursor.
        handCursor = uiDefaults.getDefaultCursor();
        textCursor = uiDefaults.getHandCursor();
        resizeCursor = uiDefaults.getResizeCursor();

        // uiScale comes from getAlpha, and the other numbers likewise come from differently named
        // getters. lineThickness and dividerThickness are stored as short.
        uiScale = uiDefaults.getAlpha();
        rowHeight = uiDefaults.getRowHeight();
        iconGap = uiDefaults.getPadding();
        borderWidth = uiDefaults.getMargin();
        cornerRadius = uiDefaults.getBorderWidth();
        scrollSpeed = uiDefaults.getCornerRadius();
        maxTooltipWidth = uiDefaults.getSliderThickness();
        lineThickness = uiDefaults.getMinLength();
        tabWidth = uiDefaults.getTabWidth();
        dividerThickness = uiDefaults.getMaxLength();
    }

    public static Border getBorderDefault() {
        return borderDefault;
    }

    public static Border getBorderFocus() {
        return borderFocus;
    }

    public static Border getBorderHover() {
        return borderHover;
    }

    public static Border getBorderPressed() {
        return borderPressed;
    }

    public static Border getBorderError() {
        return borderError;
    }

    public static Border getBorderSeparator() {
        return borderSeparator;
    }

    public static Dimension getPreferredSize() {
        return preferredSize;
    }

    public static File getSettingsFile() {
        return settingsFile;
    }

    public static Highlighter.HighlightPainter getSearchHighlighter() {
        return searchHighlighter;
    }

    public static String getLocale() {
        return locale;
    }

    @Nullable
    public static Cursor getHandCursor() {
        return handCursor;
    }

    @Nullable
    public static Cursor getTextCursor() {
        return textCursor;
    }

    @Nullable
    public static Cursor getResizeCursor() {
        return resizeCursor;
    }

    public static float getUiScale() {
        return uiScale;
    }

    /**
     * Numeric getters return 0 until loadUiDefaults runs.
     */
    public static int getRowHeight() {
        return rowHeight;
    }

    public static int getIconGap() {
        return iconGap;
    }

    public static int getBorderWidth() {
        return borderWidth;
    }

    public static int getCornerRadius() {
        return cornerRadius;
    }

    public static int getScrollSpeed() {
        return scrollSpeed;
    }

    public static int getMaxTooltipWidth() {
        return maxTooltipWidth;
    }

    public static int getTabWidth() {
        return tabWidth;
    }

    public static short getDividerThickness() {
        return dividerThickness;
    }

    public static short getLineThickness() {
        return lineThickness;
    }

    /**
     * Stores the scheme only; the font fields keep their old values until initialize or loadFonts
     * runs.
     */
    public static void setFonts(FontScheme fonts) {
        UiTheme.fonts = fonts;
    }

    /**
     * Stores the scheme only; the icon fields change after the next initialize or loadIcons.
     */
    public static void setIcons(IconScheme icons) {
        UiTheme.icons = icons;
    }

    /**
     * getUiDefaults returns the new object at once, but the copied borders, cursors and numbers
     * change only after loadUiDefaults or initialize.
     */
    public static void setUiDefaults(ComponentMetrics uiDefaults) {
        UiTheme.uiDefaults = uiDefaults;
    }

    /**
     * Changes only the stored locale; the next loadUiDefaults replaces it with the metrics' look
     * name.
     */
    public static void setLocale(String locale) {
        UiTheme.locale = locale;
    }

    public static ComponentMetrics getUiDefaults() {
        return uiDefaults;
    }

    /**
     * Must be called before initialize; the paths are read only when initialize passes them to
     * loadPaths.
     */
    public static void setAppPaths(ResourcePaths2 appPaths) {
        UiTheme.appPaths = appPaths;
    }

    public static ColorScheme getTheme() {
        return theme;
    }

    /**
     * Unlike setThemeAndRefresh, this neither reloads colors nor notifies widgets. The color
     * getters keep their old values until initialize or loadThemeColors runs.
     */
    public static void setTheme(ColorScheme theme) {
        UiTheme.theme = theme;
    }

    /**
     * Each style method forwards to the styler stored in componentStyler, read at call time.
     * Before initialize or setComponentStyler the field is null, and the call throws
     * NullPointerException.
     */
    public static void styleFrame(JFrame frame) {
        componentStyler.styleFrame(frame);
    }

    public static void styleLayeredPane(JLayeredPane pane) {
        componentStyler.styleLayeredPane(pane);
    }

    public static void styleScrollPane(JScrollPane scrollPane) {
        componentStyler.styleScrollPane(scrollPane);
    }

    public static void styleSplitPane(JSplitPane splitPane) {
        componentStyler.styleSplitPane(splitPane);
    }

    /**
     * The toggle flag is passed to the styler unchanged.
     */
    public static void styleButton(JButton button, boolean toggle) {
        componentStyler.styleButton(button, toggle);
    }

    public static void styleComboBox(JComboBox<?> comboBox) {
        componentStyler.styleComboBox(comboBox);
    }

    public static void styleEditorPane(JEditorPane editorPane) {
        componentStyler.styleEditorPane(editorPane);
    }

    public static void styleTextField(JTextField textField) {
        componentStyler.styleTextField(textField);
    }

    public static void styleLabel(JLabel label) {
        componentStyler.styleLabel(label);
    }

    public static void styleProgressBar(JProgressBar progressBar) {
        componentStyler.styleProgressBar(progressBar);
    }

    public static void styleRadioButton(JRadioButton radioButton) {
        componentStyler.styleRadioButton(radioButton);
    }

    public static void styleSlider(JSlider slider) {
        componentStyler.styleSlider(slider);
    }

    public static void styleSpinner(JSpinner spinner) {
        componentStyler.styleSpinner(spinner);
    }

    public static void styleCheckBox(JCheckBox checkBox) {
        componentStyler.styleCheckBox(checkBox);
    }

    public static void styleTable(JTable table) {
        componentStyler.styleTable(table);
    }

    public static void styleTextComponent(JTextComponent textComponent) {
        componentStyler.styleTextComponent(textComponent);
    }

    public static void styleToggleButton(JToggleButton toggleButton) {
        componentStyler.styleToggleButton(toggleButton);
    }

    /**
     * Forwards to the styler's styleIconToggleButton with the icon unchanged.
     */
    public static void styleToggleButtonWithIcon(JToggleButton toggleButton, Icon icon){
        componentStyler.styleIconToggleButton(toggleButton, icon);
    }

    /**
     * Forwards to the styler's styleConsoleView method.
     */
    public static void styleComponent(LabeledField labeledField) {
        componentStyler.styleConsoleView(labeledField);
    }

    /**
     * The contract declares a new Point on every call, so a caller may change the result without
     * affecting other callers.
     */
    @Contract(value = "_ -> new")
    public static @NotNull Point computeOffset(Tooltipped component) {
        return componentStyler.getPopupLocation(component);
    }
}
