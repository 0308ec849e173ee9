package unnamed;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.Optional;

import javax.swing.ImageIcon;

/**
 * Shared icons and widget factories
 * <p>
 * Contains these widgets:
 * <ol>
 *   <li>Favorite button</li>
 *   <li>Open button</li>
 *   <li>Creator button</li>
 *   <li>The results pager</li>
 * </ol>
 */
public final class Widgets {

    /**
     * Color of the grey icon variants
     */
    public static final Color mediumGrey = new Color(185, 185, 185);

    /**
     * Link labels switch between this font and the plain tooltip font on hover, so both are built
     * from the same base font.
     */
    static final Font hoverFont = FontScheme.createUnderlinedFont(UiTheme.getFontTooltip());

    /**
     * Numbers from 0 to 255 are allowed
     */
    static final Validator byteRange = TextRules.range(0, 255);

    /**
     * Allowed coordinate range
     */
    static final Validator coordRange = TextRules.range(-30000000, 29999999);

    /**
     * Package-private because FavoriteMouseListener swaps the pressed icon between these two.
     */
    static final ImageIcon favIcon = ImageUtils.loadSecondaryImageIcon("fav");
    static final ImageIcon favPressedIcon = ImageUtils.loadSecondaryImageIcon("fav_pressed");

    private static final ImageIcon favHoverIcon = ImageUtils.loadSecondaryImageIcon("fav_hover");
    private static final ImageIcon favHoverBrokenIcon = ImageUtils.loadSecondaryImageIcon("fav_hover_broken");
    private static final ImageIcon projIcon = ImageUtils.loadSecondaryImageIcon("proj");
    private static final ImageIcon projHoverIcon = ImageUtils.loadSecondaryImageIcon("proj_hover");
    private static final ImageIcon projPressedIcon = ImageUtils.loadSecondaryImageIcon("proj_pressed");
    private static final ImageIcon creIcon = ImageUtils.loadSecondaryImageIcon("cre");
    private static final ImageIcon creHoverIcon = ImageUtils.loadSecondaryImageIcon("cre_hover");
    private static final ImageIcon crePressedIcon = ImageUtils.loadSecondaryImageIcon("cre_pressed");
    private static final Color lightGrey = new Color(220, 220, 220);
    private static final Color darkGrey = new Color(100, 100, 100);
    private static final Color white = new Color(255, 255, 255);
    /**
     * First breakpoint of levelForIndex.
     */
    private static final int sectionSize = 21;

    /**
     * Right-pointing arrow icon (white).
     */
    @NotNull
    public static final ImageIcon arrowIcon;
    /**
     * Circled arrow icon.
     */
    @NotNull
    public static final ImageIcon circleArrowIcon;
    /**
     * Gray arrow icon.
     */
    @NotNull
    public static final ImageIcon arrowGreyIcon;
    /**
     * Dark arrow icon.
     */
    @NotNull
    public static final ImageIcon arrowDarkIcon;
    /**
     * Left-pointing arrow icon (white).
     */
    @NotNull
    public static final ImageIcon arrowLightIcon;
    /**
     * Muted (gray) left-pointing arrow icon.
     */
    @NotNull
    public static final ImageIcon arrowMutedIcon;
    /**
     * Circled left-pointing arrow icon.
     */
    @NotNull
    public static final ImageIcon circleArrowMutedIcon;
    /**
     * Dark left-pointing arrow icon.
     */
    @NotNull
    public static final ImageIcon arrowDarkHoverIcon;
    /**
     * Minimal icon in the accent color.
     */
    @NotNull
    public static final ImageIcon minimalIcon;
    /**
     * Minimal icon on a circle.
     */
    @NotNull
    public static final ImageIcon circleIcon;
    /**
     * Muted minimal icon.
     */
    @NotNull
    public static final ImageIcon minimalMutedIcon;
    /**
     * Dark minimal icon.
     */
    @NotNull
    public static final ImageIcon minimalDarkIcon;
    /**
     * Detail icon in the accent color.
     */
    @NotNull
    public static final ImageIcon detailIcon;
    /**
     * Muted detail icon.
     */
    @NotNull
    public static final ImageIcon detailMutedIcon;
    /**
     * Detail icon on a circle.
     */
    @NotNull
    public static final ImageIcon circleHoverIcon;
    /**
     * Dark detail icon.
     */
    @NotNull
    public static final ImageIcon detailDarkIcon;

    static {
        // Every arrow, minimal and detail icon is tinted from one source image. A missing image
        // throws, so class initialization fails instead of leaving an icon unassigned.
        BufferedImage light;

        Optional<BufferedImage> arrow = ImageUtils.readSecondaryImage("arrow_right");

        if (!arrow.isPresent()) {
            throw new NullPointerException();
        }
        // The same arrow is tinted white, light, medium and dark grey. The left-pointing icons are
        // horizontal mirrors of these tints.
        BufferedImage primary = ImageUtils.tint(arrow.get(), white);
        // The light tint is used only under the circle backgrounds.
        light = ImageUtils.tint(arrow.get(), lightGrey);
        BufferedImage accent = ImageUtils.tint(arrow.get(), mediumGrey);
        BufferedImage min1 = ImageUtils.tint(arrow.get(), darkGrey);
        arrowIcon = ImageUtils.imageToIcon(primary);
        arrowGreyIcon = ImageUtils.imageToIcon(accent);
        arrowDarkIcon = ImageUtils.imageToIcon(min1);
        arrowLightIcon = ImageUtils.imageToIcon(ImageUtils.flipHorizontally(primary));
        arrowMutedIcon = ImageUtils.imageToIcon(ImageUtils.flipHorizontally(accent));
        arrowDarkHoverIcon = ImageUtils.imageToIcon(ImageUtils.flipHorizontally(min1));

        Optional<BufferedImage> imgOptional = ImageUtils.readSecondaryImage("circle_35");

        if (imgOptional.isPresent()) {
            // The circle background is a darker text color, with the light arrow merged on top of
            // it.
            BufferedImage circleBg = ImageUtils.tint(imgOptional.get(), UiTheme.getTextColor().darker());
            circleArrowIcon = ImageUtils.imageToIcon(ImageUtils.mergeImagesAligned(true, circleBg, light));
            circleArrowMutedIcon = ImageUtils.imageToIcon(ImageUtils.mergeImagesAligned(true, circleBg, ImageUtils.flipHorizontally(light)));
        } else throw new NullPointerException();

        Optional<BufferedImage> minimal = ImageUtils.readSecondaryImage("res_minimal");

        if (minimal.isPresent()) {
            BufferedImage cbCharCode = ImageUtils.tint(minimal.get(), UiTheme.getAccentColor());
            // The light tints of the minimal and detail images are used only for the two circled
            // icons.
            BufferedImage cbFlags = ImageUtils.tint(minimal.get(), lightGrey);
            BufferedImage gridTickLabelVisible = ImageUtils.tint(minimal.get(), mediumGrey);
            BufferedImage softkeyMacro = ImageUtils.tint(minimal.get(), darkGrey);
            minimalIcon = ImageUtils.imageToIcon(cbCharCode);
            minimalMutedIcon = ImageUtils.imageToIcon(gridTickLabelVisible);
            minimalDarkIcon = ImageUtils.imageToIcon(softkeyMacro);

            Optional<BufferedImage> detailImage = ImageUtils.readSecondaryImage("res_detail");

            if (detailImage.isPresent()) {
                BufferedImage detailCbCharCode = ImageUtils.tint(detailImage.get(), UiTheme.getAccentColor());
                BufferedImage detailCbFlags = ImageUtils.tint(detailImage.get(), lightGrey);
                BufferedImage detailAccent = ImageUtils.tint(detailImage.get(), mediumGrey);
                BufferedImage detailMin = ImageUtils.tint(detailImage.get(), darkGrey);
                detailIcon = ImageUtils.imageToIcon(detailCbCharCode);
                detailMutedIcon = ImageUtils.imageToIcon(detailAccent);
                detailDarkIcon = ImageUtils.imageToIcon(detailMin);

                Optional<BufferedImage> circleImage = ImageUtils.readSecondaryImage("circle");

                if (circleImage.isPresent()) {
                    BufferedImage circle1 = ImageUtils.tint(circleImage.get(), UiTheme.getTextColor().darker());
                    circleIcon = ImageUtils.imageToIcon(ImageUtils.mergeImagesAligned(true, circle1, cbFlags));
                    circleHoverIcon = ImageUtils.imageToIcon(ImageUtils.mergeImagesAligned(true, circle1, detailCbFlags));
                } else throw new NullPointerException();
            } else throw new NullPointerException();
        } else throw new NullPointerException();
    }

    /**
     * Holds only static members and is never instantiated.
     */
    private Widgets() {
    }

    /**
     * Creates the "favorite" star button for projects
     *
     * @param parentBounds Panel to add to
     * @param project      Associated project
     * @return Triple of: Button, listener to update the button state if the associated project is added to
     * favorites, listener to update the button state if the associated project is removed from favorites
     */
    @NotNull
    static Triple<ToggleField, Observer<Favorite>, Observer<Favorite>> createFavoriteToggle(@NotNull ComponentAnchor parentBounds, MapInfo project) {
        // The initial state is read once. Later changes arrive through the two observers
        // registered below.
        boolean isFav = ServiceLocator.getBlockManager().isFavorite(project);

        ToggleField toggle = new ToggleField(parentBounds, isFav, favIcon,
            favPressedIcon, favHoverIcon, favHoverBrokenIcon, favPressedIcon);

        toggle.addActionListener(e -> ServiceLocator.getBlockManager().toggle(project));

        // The caption names the action the click will perform, so a favorite starts with "defav".
        TextAreaField label = createCaptionLabel(toggle, isFav ? "defav" : "fav", Alignment.BOTTOM);

        String tp;

        // Collections and projects get different tooltip texts.
        if (project.isCollection()) {
            tp = "Col";
        } else {
            tp = "Proj";
        }
        TooltipText favTip = new TooltipText(Translations.translate("tip.fav" + tp));
        TooltipText defavTip = new TooltipText(Translations.translate("tip.defav" + tp));
        toggle.addMouseListener(new FavoriteMouseListener(toggle, favTip, defavTip, label));
        // Matches the caption: a selected button shows the tooltip for removing the favorite.
        toggle.setTipProvider(toggle.isSelected() ? defavTip : favTip);

        Observer<Favorite> favListener = favorite -> {
            // The block manager notifies every button, so each observer ignores other project ids.
            if (project.getPid() == favorite.getPid()) {
                toggle.setSelected(true);
            }
        };
        ServiceLocator.getBlockManager().addListener(EventType.FAVORITE_ADDED, favListener);

        Observer<Favorite> disfavListener = favorite -> {
            if (project.getPid() == favorite.getPid()) {
                toggle.setSelected(false);
            }
        };
        ServiceLocator.getBlockManager().addListener(EventType.FAVORITE_REMOVED, disfavListener);

        // The observers are returned so the caller keeps the references needed to unregister them.
        return new Triple<>(toggle, favListener, disfavListener);
    }

    /**
     * Creates the "open project" button for projects
     *
     * @param p       Anchor to add the new button to
     * @param project Associated project
     * @param from    Current menu tag
     * @return The button
     */
    @NotNull
    static TextButton createOpenButton(@NotNull ComponentAnchor p, MapInfo project, @NotNull MenuTag from) {
        String thumbnailType;

        // The tooltip is chosen by PlaceableProject here, while createFavoriteToggle chooses by
        // isCollection().
        if (project instanceof PlaceableProject) {
            thumbnailType = "Col";
        } else {
            thumbnailType = "Proj";
        }
        TextButton openProj = new TextButton(p, projIcon, projHoverIcon, projPressedIcon);
        openProj.withActionListener(e -> PmcUtils.openProject(project, from)).withTooltip2(new TooltipText(Translations.translate("tip.open" + thumbnailType)));

        createCaptionLabel(openProj, "source", Alignment.BOTTOM);

        return openProj;
    }

    /**
     * Creates the "open creator" button for projects
     *
     * @param parentBounds Anchor to add the new button to
     * @param cre          Associated creator, non-null
     * @param from         Current menu tag
     * @return The button
     */
    @NotNull
    static TextButton createCreatorButton(@NotNull ComponentAnchor parentBounds, @NotNull Creator cre, @NotNull MenuTag from) {
        TextButton button = new TextButton(parentBounds, creIcon, creHoverIcon, crePressedIcon);
        button.withActionListener(e -> PmcUtils.openCreator(cre, from)).withTooltip2(new TooltipText(Translations.translate("tip.openCre")));
        createCaptionLabel(button, "creator", Alignment.BOTTOM);

        return button;
    }

    /**
     * Creates an opaque caption label with the accent color as background, e.g. "source"/"creator"
     *
     * @param parentBounds Parent widget to place this component
     * @param boldText     Text key of this label, set if not null
     * @param position     Target position in the parent
     * @return The created label
     */
    @NotNull
    public static TextAreaField createCaptionLabel(@NotNull Widget parentBounds, @Nullable String boldText, @NotNull Alignment position) {
        TextAreaField label = new PlainLabel(ComponentAnchor.create(position.anchor, parentBounds));
        label.setOpaque(true);
        label.setBackground(UiTheme.getAccentColor());

        // A null key leaves the label with no text.
        if (boldText != null) {
            label.setKey(boldText);
        }
        return label;
    }

    /**
     * Creates a "link" like label
     *
     * @param parentBounds Anchor to add this label to
     * @param labelKey     Link text
     * @param r            Action to run if the link was clicked
     * @return A new label with the desired link text
     */
    @NotNull
    static TextAreaField createLinkLabel(@NotNull ComponentAnchor parentBounds, @NotNull String labelKey, @NotNull Runnable r) {
        // The key is set as raw text and is not translated.
        TextAreaField label = new TextAreaField(parentBounds).setRawText(labelKey);
        label.setForeground(UiTheme.getCardColor());
        label.setFont(UiTheme.getFontTooltip());
        label.setCursor(Constants.HAND_CURSOR);
        // No wrapping, so the link stays on one line.
        label.setLineWrap(false);
        // The listener runs r on press and underlines the label on hover.
        label.addMouseListener(new HoverMouseListener(r, label));
        return label;
    }

    /**
     * Creates a tutorial text with a button to open the tutorial dialog
     *
     * @param parent   Anchor to add the label to
     * @param labelKey Tutorial bundle key
     * @param from     View tag passed to the tutorial link
     */
    static void addTutorialLink(@NotNull BundleSource parent, @NotNull String labelKey, @NotNull ViewTag from) {
        ScrollChildPanel panel = new ScrollChildPanel(SpecialView.create(parent, "[[<>m<>,[[<>61", 1), UiTheme.getTextColor());
        TextButton tutButton = createTutorialButton(panel, labelKey, from);
        new LabeledField(ComponentAnchor.create("H][m,]]<>p<>", tutButton)).setKey(labelKey);
    }

    /**
     * Creates the button to open the dialog to open the tutorial page
     *
     * @param parentBounds Anchor to add button
     * @param labelKey     Tutorial bundle key
     * @param from         View tag passed to the tutorial link
     * @return Button that opens the dialog
     */
    @NotNull
    static TextButton createTutorialButton(@NotNull BundleSource parentBounds, String labelKey, @NotNull ViewTag from) {
        // One tooltip object is shared by this button and by the button inside the dialog it
        // opens.
        TooltipText tip = new TooltipText(Translations.translateFormat("bu.tt.opnTut", Translations.translate("tut." + labelKey)));
        return new TextButton(ComponentAnchor.create(parentBounds, "]]p,]]s<>")).withActionListener(e ->
            new TutorialDialog(ServiceLocator.getViewStateManager().getPanel(), DialogSize.THREE, labelKey, tip, from).setTitleKey("opnTut").showDialog())
                   .setTextKey("opnTut")
                   .withTooltip2(tip);
    }

    /**
     * Creates a header and the results panel with its toggles and pager
     *
     * @param parentBounds Container to add the panel to
     * @param bundleKey    Bundle key for the header
     * @param minWidth     Minimum container width
     * @return The results panel
     */
    @NotNull
    static PagedListPanel createResultsPanel(@NotNull LayerContainer parentBounds, String bundleKey, int minWidth) {
        ContentPanel headerPanel = createSectionHeader(parentBounds, Translations.translate("te." + bundleKey));

        // ResultsPanel resizes parentBounds itself whenever its content size changes.
        PagedListPanel u = new ResultsPanel(ComponentAnchor.create(parentBounds, "||<>m<>,[[<106>p"),
            StructureViewManager.getViewHandler(), CSettings.viewStructures, true, parentBounds, minWidth);
        u.buildToggles(ComponentAnchor.create(headerPanel, "]]p<30>,]]p<5>"));
        u.buildPager(ComponentAnchor.create(parentBounds, "||p,]]p<25>"));

        // Validate and repaint so the header, list and pager are laid out immediately.
        ServiceLocator.getViewStateManager().getPanel().validate();
        StructureViewManager.getViewHandler().repaint();
        return u;
    }

    /**
     * Adds a row with a text and a button that opens the dialog for a certain tutorial
     *
     * @param container   Container to add the tutorial row
     * @param text        Text shown in the row
     * @param tutorialKey Bundle key of the tutorial to show on click
     * @param source      View tag passed to the tutorial link
     * @return Button that opens the tutorial dialog
     */
    @NotNull
    static TextButton createTutorialRow(@NotNull LayerContainer container, @NotNull String text, String tutorialKey, ViewTag source) {
        ScrollChildPanel panel = new ScrollChildPanel(SpecialView.create(container, "[[<>m<>,[[<>61", 1), UiTheme.getTextColor());
        TextButton tpk = createTutorialButton(panel, tutorialKey, source);
        TextAreaField label = new TextAreaField(ComponentAnchor.create(panel, "[[<30>p,]]<>p<5>")).setRawText(text);
        label.setForeground(UiTheme.getCardColor());
        label.setFont(UiTheme.getFontTooltip());

        new ContentPanel(ComponentAnchor.create("][m,]]1<>", tpk), UiTheme.getPanelAltColor());
        return tpk;
    }

    /**
     * Creates a header row with the given text
     *
     * @param container Add header to this component
     * @param text      Header text
     * @return Panel, containing the header
     */
    @NotNull
    public static ContentPanel createSectionHeader(@NotNull LayerContainer container, @NotNull String text) {
        ScrollChildPanel panel = new ScrollChildPanel(SpecialView.create(container, "[[<>m<>,[[<>61", 1), UiTheme.getTextColor());
        TextAreaField label = new TextAreaField(ComponentAnchor.create(panel, "[[<30>p,]]<>p<5>")).setRawText(text);
        label.setForeground(UiTheme.getCardColor());
        label.setFont(UiTheme.getFontTooltip());

        new ContentPanel(ComponentAnchor.create(panel, "[[m,]]1<>"), UiTheme.getPanelAltColor());
        return panel;
    }

    /**
     * Creates a section containing a search bar which lets you filter the results
     *
     * @param container Bounds for the searchbar section, 2nd row
     * @param pager     Search results
     */
    static void addFilterSection(@NotNull LayerContainer container, @NotNull PagedListPanel pager) {
        // Passed on as the offset of the "no results" row.
        int w = 121;

        // Create field to contain and align the section
        ScrollChildPanel field = new ScrollChildPanel(SpecialView.create(container, "[[<>m<>,[[<61>60", 1), 61, UiTheme.getTextColor());
        addFilterBar(container, w, ComponentAnchor.create(field, "||<30>M850<30>,||<>30<>"), pager);
    }

    /**
     * Adds a filter bar with a clear button and a hidden "no results" row
     *
     * @param container Container for the "no results" row
     * @param width     Offset of the "no results" row
     * @param c         Anchor to add the search bar to
     * @param pager     Search results
     */
    public static void addFilterBar(@NotNull LayerContainer container, int width, @NotNull ComponentAnchor c, @NotNull PagedListPanel pager) {
        ContentPanel bar = new ContentPanel(c, UiTheme.getTextColor());

        TextButton clean = new TextButton(ComponentAnchor.create(bar, "]]<>p<>,[[<>m<>")).setTextKey("clean");
        PlaceholderTextField filterPlaceholder = new PlaceholderTextField(ComponentAnchor.create("H][<>m,[[<>m<>", clean)).setKey("flt");

        ContentPanel resultsPanel = new ContentPanel(SpecialView.create(container, "||<30>M850<30>,[[<" + width + ">30", 2), UiTheme.getTextColor());
        TextAreaField noResultsLabel = new TextAreaField(ComponentAnchor.create(resultsPanel, "[[<>p<>,||<>p<>"));
        TextAreaField removeFilterLabel = new TextAreaField(ComponentAnchor.create("H[]<>p<>,||<>p<>", noResultsLabel))
                              .setKey("remFilter");
        // Hidden until a search returns no items.
        resultsPanel.setVisible(false);
        clean.addActionListener(e -> {
            resultsPanel.setVisible(false);
            // With the pager inactive, the placeholder reset below is ignored by the change
            // listener.
            pager.setActionable(false);

            filterPlaceholder.setKey("flt");

            pager.clearFilter();
            pager.refreshPage();
            // Re-enabled only after the filter is cleared and the page refreshed.
            pager.setActionable(true);
        });
        // Clicking "remove filter" does the same as the clean button.
        PmcUtils.makeClickable(removeFilterLabel, () -> {
            clean.requestFocus();
            clean.doClick();
        });

        filterPlaceholder.withChangeListener(e -> {
            // ignore changes while the pager is inactive
            if (!pager.isActionable()) return;
            String f = filterPlaceholder.getText();

            // The placeholder text counts as empty, so it never runs a search.
            if (f.isEmpty() || f.equals(filterPlaceholder.getPlaceholder())) {
                resultsPanel.setVisible(false);
                pager.clearFilter();
                pager.refreshPage();
            } else {
                updateFilterResults(noResultsLabel, filterPlaceholder, pager, resultsPanel);
            }
        });
    }

    private static void updateFilterResults(@NotNull TextAreaField noResultsLabel, @NotNull PlaceholderTextField filterPlaceholder, @NotNull PagedListPanel pager, @NotNull ContentPanel resultsPanel) {
        boolean q = pager.applySearch(filterPlaceholder.getText());
        pager.setSearchText(filterPlaceholder.getText());

        // When applySearch returns true, the view jumps back to the first page.
        if (q) {
            pager.setPageIndex(0);
            pager.refreshPage();
        }
        // Every item gets the search text, whether or not the page changed.
        for (PageItem entry : pager.getItems()) {
            entry.onSearch(filterPlaceholder.getText());
        }
        if (pager.getItems().isEmpty()) {
            // The message includes the search text, e.g. "noRes" with "abc".
            noResultsLabel.setKeyArgs("noRes", filterPlaceholder.getText());
            resultsPanel.setVisible(true);
        } else {
            resultsPanel.setVisible(false);
        }
    }

    static boolean isAvailable() {
        // A service that is not initialized throws IllegalStateException, and this method then
        // reports true.
        try {
            return ServiceLocator.getGuiService().isEnabled();
        } catch (IllegalStateException ignored) {
            // not initialized
        }
        return true;
    }

    /**
     * Sets right-to-left orientation on the label and adds a child label showing the formatted index
     *
     * @param k     Parent component
     * @param index Index to display
     */
    static void addRtlHint(@NotNull TextAreaField k, int index) {
        k.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        // The index is shown as formatted by Utils.formatNumber.
        new TextAreaField(ComponentAnchor
                              .create("[]<>p,||p", k))
            .setRawText(Utils.formatNumber(index));
    }

    /**
     * Sets right-to-left orientation on the label and adds a child label with the given text
     *
     * @param k    Parent component
     * @param text Label text
     * @return The created {@link TextAreaField} instance
     */
    @NotNull
    static TextAreaField createRtlLabel(@NotNull TextAreaField k, @NotNull String text) {
        k.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        return new TextAreaField(ComponentAnchor.create("[]<>p,||p<>", k))
                   .setRawText(text);
    }

    /**
     * Returns the position itself if it is not null, otherwise the position from the GUI service
     *
     * @param newPos Position to check for null
     * @return The given or the current block position
     */
    @Nullable
    static BlockPosition defaultIfNull(@Nullable BlockPosition newPos) {
        if (newPos == null) {
            // The fallback is returned as the service gives it, so the result can still be null.
            return ServiceLocator.getGuiService().getPlayerPosition();
        } else {
            return newPos;
        }
    }

    /**
     * Shows the "position below" note dialog
     *
     * @return The choice of the user, 0 = cancel, 1 = continue, 2 = continue with the checkbox selected
     */
    static int showNoteBelow(String pathPrefix) {
        // Defaults to 0, so if no button stores a choice, the result counts as cancel.
        int[] result = {0};
        new NoteBelowDialog(
            ServiceLocator.getViewStateManager()
                .getPanel(),
            DialogSize.FOUR,
            result, pathPrefix
        )
            .setTitleKey("note")
            .setVisible(true);
        // Read once setVisible returns.
        return result[0];
    }

    /**
     * Adds the thumbnail to the specified container - default placeholder if there is none
     *
     * @param parentBounds Container to add thumbnail to
     * @param project      Associated project, non-null
     * @return The new button (actions will be dispatched by the {@link StructureViewManager})
     */
    @NotNull
    static TextButton createProjectThumb(@NotNull ComponentAnchor parentBounds, @NotNull MapInfo project) {
        // Shows the empty thumbnail until a screenshot arrives.
        TextButton button = new TextButton(parentBounds, Constants.EMPTY_THUMBNAIL)
                           .withActionListener(e -> StructureViewManager.showMap(project));
        button.setCursor(Constants.HAND_CURSOR);

        // The screenshot is fetched on a new thread. If none is present, the placeholder stays.
        new Thread(() -> PmcUtils.getScreenshot(project.getPid())
                             .ifPresent(bufferedImage ->
                                 button.setIcon(ImageUtils.imageToIcon(bufferedImage))))
            .start();
        return button;
    }

    /**
     * Shows the confirmation note dialog
     *
     * @return The choice stored by the dialog
     */
    static boolean showConfirmNote(String key) {
        // Defaults to false if the dialog stores nothing.
        boolean[] resultHolder = new boolean[1];

        new ConfirmNoteDialog(
            ServiceLocator.getViewStateManager()
                .getPanel(),
            DialogSize.FOUR, resultHolder, key
        )
            .setTitleKey("note")
            .setVisible(true);
        return resultHolder[0];
    }

    /**
     * Returns the level for the specified index
     *
     * @param index List index
     * @return Index based on breakpoints
     */
    static int levelForIndex(int index) {
        // Indices 0 to 21 give 0, 22 to 43 give 1, and 44 and up give 2. Negative indices give 0.
        if (index > 43) {
            return 2;
        } else if (index > sectionSize) {
            return 1;
        } else {
            return 0;
        }
    }
}
