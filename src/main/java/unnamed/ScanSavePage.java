/*
 * Collects a scan area and metadata, then saves the scanned structure to a file. populate shows a
 * confirmation after a scan, a logged-out notice, or the form that computeHeight builds in three
 * stacked sections: red and green corner fields, metadata, and offsets. The corner fields mirror
 * the tile service's positions and can push edits back to it. The scan button runs
 * validatePositions, which checks the validators, corner agreement and file-name conflicts, and
 * then saveScan. The afterLayout action chosen by populate runs on the Swing event thread at each
 * refresh, just before the page reloads.
 */
package unnamed;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

public class ScanSavePage extends BasePage<Integer> {
    /**
     * populate and getPath both treat mode 1 as the post-scan confirmation.
     */
    public static final int SCANNED_MODE = 1;
    /**
     * Translated once when the class loads; the first entry is a prompt, so a genre's real index
     * is its combo index minus one.
     */
    private static final String[] GENRE_KEYS = Translations.translateAll(new String[]{"choGenre", "gModHou", "gModStrs", "gMed", "gCast",
            "gAsi", "gOri", "gShip", "gVehi", "gSci-", "r3D", "gPixe"});
    /**
     * Used both as the view argument for a fresh scan and as the "nothing chosen" combo index
     * passed to addLabel.
     */
    private static final int NONE = 0;
    /**
     * Set by populate and run at every onRefresh; it sizes the message pages or focuses the offset
     * panel.
     */
    private Runnable afterLayout;
    ComboBox creatorBox;
    ComboBox modeBox;
    PlaceholderTextField redXField;
    PlaceholderTextField redYField;
    PlaceholderTextField redZField;
    PlaceholderTextField greenXField;
    PlaceholderTextField greenYField;
    PlaceholderTextField greenZField;
    PlaceholderTextField linkField;
    PlaceholderTextField fileNameField;
    private PlaceholderTextField structNameField;
    private PlaceholderTextField tagsField;
    private PlaceholderTextField descField;
    private ComboBox genreBox;
    private PlaceholderTextField offsetXField;
    private PlaceholderTextField offsetYField;
    private PlaceholderTextField offsetZField;
    private TextAreaField dimensionsLabel;
    TextButton applyButton;
    @NotNull
    private ValidatorGroup validator = new ValidatorGroup();
    private int scanMode;
    /**
     * Set by validatePositions and checkFileExists, and returned by both.
     */
    boolean okToSave;

    @NotNull
    static String posText(@NotNull BlockPosition pos) {
        return Translations.translateFormat("pos", pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * @return formatted text showing specified coordinate field values
     */
    @NotNull
    static String posText(@NotNull PlaceholderTextField x, @NotNull PlaceholderTextField y, @NotNull PlaceholderTextField z) {
        return Translations.translateFormat("pos", x.getIntValue(), y.getIntValue(), z.getIntValue());
    }

    /**
     * Text equal to the field's placeholder counts as empty; for example, a link field still
     * showing its placeholder is saved as "".
     */
    private static String fieldText(PlaceholderTextField field) {
        String text = field.getText();
        if (text.equals(field.getPlaceholder())) {
            text = "";
        }
        return text;
    }

    /**
     * Opens the add-creator dialog; addCreator is its only caller in this class.
     */
    private static void computeWidth() {
        // create new creator
        new AddCreatorDialog(ServiceLocator.getViewStateManager().getPanel(), DialogSize.THREE).showDialog().setTitleKey("addCre");
    }

    @Override
    protected void populate(Integer mode) {
        if (!ServiceLocator.getRenderManager().isEnabled()) {
            return;
        }
        Widgets.addTutorialLink(this, "scnStr", ViewTag.VIEW_SCAN_STRUCTURE);
        // Kept so that getPath can tell the scanned state apart.
        scanMode = mode;
        // scanned
        if (mode == SCANNED_MODE) {
            // Removes the item-manager listener registered by an earlier form build, since that
            // form's creator box is gone.
            ServiceLocator.getItemManager().clearListeners();
            TextAreaField success = new TextAreaField(ComponentAnchor.create(this, "||p,||p")).setKey("scanned");
            new TextButton(ComponentAnchor.create("[[<>p,[]s", success)).withActionListener(e -> StructureViewManager.showViewWith(this, NONE))
                    .setTextKey("scanNew");
            // Message-only pages use a fixed 400 by 130 size.
            afterLayout = () -> setDimensions(400, 130);
        }
        // logged out
        else if (ServiceLocator.getGuiService().isDisabled()) {
            ServiceLocator.getItemManager().clearListeners();
            new TextAreaField(ComponentAnchor.create(this, "||p,||p")).setKey("loadScan");
            afterLayout = () -> setDimensions(400, 130);
        }
        // waiting for scan area
        else {
            // Not scanned and logged in, so the full form is built.
            computeHeight();
        }
    }

    /**
     * Builds the scan form with its area, info and structure settings sections.
     */
    private void computeHeight() {
        ServiceLocator.getItemManager().clearListeners();
        validator = new ValidatorGroup();
        // part 1 - area
        ScrollChildPanel area = new ScrollChildPanel(SpecialView.create(this, "[[<>m<>,[[<76>45", 2), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(area, "[[m,]]<>p<>")).setKey("area");
        // The sections must be built in this order, because each later panel is anchored to the
        // panel returned by the one before.
        ContentPanel panel = buildRedPanel();
        // part 2 - info
        ScrollChildPanel info = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]<25>45", panel, 3), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(info, "[[m,]]<>p<>")).setKey("info");
        panel = buildInfoPanel(panel);
        // part 3 - structure
        ScrollChildPanel structure = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]<25>45", panel, 4), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(structure, "[[m,]]<>p<>")).setKey("strSet");
        ContentPanel offsetPanel = buildOffsetPanel(panel);
        // The form focuses the offset panel after layout, in place of a fixed size.
        afterLayout = () -> focusChild(offsetPanel, 650);
        // Refreshes the creator choices whenever the item manager reports a change.
        ServiceLocator.getItemManager().addListener(() -> creatorBox.withItems(ServiceLocator.getItemManager().getChoices()));
        TileService tileService = ServiceLocator.getTileService();
        new TextButton(ComponentAnchor.create(this, "[[<30>p,]]s<30>")).withActionListener(e -> ServiceLocator.getConfigService().clearSelection()).setTextKey("cancel");
        // The file is saved only when validatePositions returns true; on false, validatePositions
        // has already shown a dialog or left a validator error on screen.
        new TextButton(ComponentAnchor.create(this, "]]p<30>,]]s<30>")).withActionListener(e -> {
            if (validatePositions(validator)) {
                saveScan(tileService);
            }
        }).setTextKey("scanStr");
    }

    /**
     * Save the metadata from the component fields together with the scanned area into the target file.
     *
     * @param service the tile service
     */
    private void saveScan(TileService service) {
        // The raw file-name text is used here, not fieldText.
        File file = ServiceLocator.getClipboardManager().getFile(fileNameField.getText());
        try {
            String selectedItem = (String) creatorBox.getSelectedItem();
            // No selection falls back to a fixed creator name.
            if (selectedItem == null) {
                selectedItem = "unknown creator";
            }
            // account for item prefix
            int genreIndex = genreBox.getSelectedIndex() - 1;
            ScanRequest data = new ScanRequest(structNameField.getText(), selectedItem, fieldText(descField), fieldText(tagsField),
                    fieldText(linkField), genreIndex);
            // Offsets are read as integers from fields limited to -1000 and 1000 by
            // buildOffsetPanel.
            ScanOptions offset = new ScanOptions(offsetXField.getIntValue(), offsetYField.getIntValue(), offsetZField.getIntValue());
            // save given metadata
            ServiceLocator.getNetworkService().scan(data, ServiceLocator.getTileService().getArea(), offset, file);
            ServiceLocator.getClipboardManager().addFile(file);
            ServiceLocator.getClipboardManager().save();
        } catch (Exception exc) {
            ServiceLocator.getCacheManager().reportError(exc);
        }
    }

    /**
     * Create area selection component.
     *
     * @return the panel containing all area selection components
     */
    @NotNull
    private ContentPanel buildRedPanel() {
        ContentPanel panel = new ContentPanel(ComponentAnchor.create(this, "[[<30>M500<30>,[[<136>246"),
                UiTheme.getTextColor());
        TextAreaField red = new TextAreaField(ComponentAnchor.create(panel, "[[<>p,[[<>p")).setKey("red");
        // Y fields use the byte range and X/Z fields use the coordinate range; each field chain is
        // anchored from z to y to x.
        redZField = new PlaceholderTextField(ComponentAnchor.create("V]]75<>,[]<10>s", red))
                .setPlaceholderText("z").withValidator(Widgets.coordRange);
        redYField = new PlaceholderTextField(ComponentAnchor.create("][75,[]<10>s", redZField, red))
                .setPlaceholderText("y").withValidator(Widgets.byteRange);
        redXField = new PlaceholderTextField(ComponentAnchor.create("][75,[]<10>s", redYField, red))
                .setPlaceholderText("x").withValidator(Widgets.coordRange);
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", redXField)).setKey("pos");
        TextAreaField green = new TextAreaField(ComponentAnchor.create("V[[<>p,[]<30>p", redZField)).setKey("green");
        greenZField = new PlaceholderTextField(ComponentAnchor.create("V]]75<>,[]<10>s<>", green))
                .setPlaceholderText("z").withValidator(Widgets.coordRange);
        greenYField = new PlaceholderTextField(ComponentAnchor.create("][75,[]<10>s<>", greenZField, green))
                .setPlaceholderText("y").withValidator(Widgets.byteRange);
        greenXField = new PlaceholderTextField(ComponentAnchor.create("][75,[]<10>s<>", greenYField, green))
                .setPlaceholderText("x").withValidator(Widgets.coordRange);
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", greenXField)).setKey("pos");
        // Apply pushes the typed corners to the tile service (green first, then red), shows an
        // info note, and refreshes the size label from the service's area.
        applyButton = new TextButton(ComponentAnchor.create("V]]p<>,[]s<>", greenZField)).withActionListener(e -> {
            ServiceLocator.getTileService().setPositions(getGreenPosition(), getRedPosition());
            String path = ViewMode.PRE_WORLD + "scan-structure/" + ViewMode.DIALOG + "info-update-area/";
            NoteDialogs.createNote(ComponentAnchor.findFrame(this), Translations.translate("note.bbUpdt"), path);
            refreshDimensions();
        }).setTextKey("apply");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", applyButton)).setKey("updtBB");
        // Evaluated once at once with a null event, then added to the group so that validateAll
        // includes it.
        MinAreaValidator sizeValidator = new MinAreaValidator(this);
        sizeValidator.onChanged((DocumentEvent) null);
        validator.add(sizeValidator);
        TextAreaField dimensions = new TextAreaField(ComponentAnchor.create("V[[<>p,[]p<>", applyButton)).setKey("dimScan");
        dimensionsLabel = new TextAreaField(ComponentAnchor.create("V]]p<>,]]p<>", dimensions));
        // init red and green blocks with current values
        updateRedFields(ServiceLocator.getTileService().getRedPosition());
        updateGreenFields(ServiceLocator.getTileService().getGreenPosition());
        return panel;
    }

    /**
     * Create metadata information selection component.
     *
     * @param area the area selection component to append to
     * @return the panel containing all metadata information components
     */
    @NotNull
    private ContentPanel buildInfoPanel(@NotNull Widget area) {
        ContentPanel panel = new ContentPanel(ComponentAnchor.create("V[[<30>M500<30>,[]<85>334", area), UiTheme.getTextColor());
        TextAreaField minimum = new TextAreaField(ComponentAnchor.create(panel, "[[<>p,[[<>p")).setKey("minRequ");
        fileNameField = new PlaceholderTextField(ComponentAnchor.create("V]]175<>,[]s", minimum)).setKey("fnme");
        // The file-name rule applies to the file-name field, and the URL rule to the
        // structure-name field.
        validator.addEntries(TextRules.FILE_NAME, new PlaceholderTextField[]{fileNameField});
        structNameField = new PlaceholderTextField(ComponentAnchor.create("V]]175<>,[]s", fileNameField)).setKey("snme");
        validator.addEntries(TextRules.URL, new PlaceholderTextField[]{structNameField});
        creatorBox = new ComboBox(ComponentAnchor.create("V]]175<>,[]s", structNameField)).withItems(ServiceLocator.getItemManager().getChoices());
        // Creator index 0 resets the link to its placeholder; any other creator fills in that
        // creator's URL, but only while the link still shows its placeholder, so a typed link is
        // kept.
        creatorBox.addItemListener(e -> {
            // 0 == none
            if (creatorBox.getSelectedIndex() == 0) {
                linkField.setText(linkField.getPlaceholder());
            }
            // creator defined
            else {
                // show the creator's default link but only if no link is given
                if (linkField.getText().equals(linkField.getPlaceholder())) {
                    // account for creator prefix
                    linkField.setText(ServiceLocator.getItemManager().getCreator(creatorBox.getSelectedIndex() - 1).getUrl());
                }
            }
        });
        // A creator left at index 0 is reported by validateAll with the translated checkCre text.
        validator.addLabel(NONE, creatorBox, Translations.translate("checkCre"));
        new TextButton(ComponentAnchor.create("][p,||30", creatorBox)).withActionListener(e -> editCreator()).setTextKey("edit");
        genreBox = new ComboBox(ComponentAnchor.create("V]]175<>,[]s", creatorBox)).withItems(GENRE_KEYS);
        // The genre prompt at index 0 is reported the same way.
        validator.addLabel(NONE, genreBox, Translations.translate("checkGen"));
        tagsField = new PlaceholderTextField(ComponentAnchor.create("V]]175<>,[]s", genreBox)).setKey("tags")
                .withValidator(new SepTagsFormatter(this));
        descField = new PlaceholderTextField(ComponentAnchor.create("V]]175<>,[]s<>", tagsField)).setPlaceholderText("desc")
                .withValidator(TextRules.URL);
        linkField = new PlaceholderTextField(ComponentAnchor.create("V]]175<>,[]s<>", descField)).setPlaceholderText("link")
                .withValidator(TextRules.URL);
        // inner labels
        new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", fileNameField)).setKey("fnme");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", structNameField)).setKey("_nme");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", creatorBox)).setKey("_cre");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", genreBox)).setKey("gen");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", tagsField)).setKey("tags");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", descField)).setKey("_desc");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", linkField)).setKey("_link");
        return panel;
    }

    /**
     * Create structure offset selection component.
     *
     * @param info the metadata information selection component to append to
     * @return the panel containing all offset selection components
     */
    @NotNull
    private ContentPanel buildOffsetPanel(@NotNull Widget info) {
        ContentPanel panel = new ContentPanel(ComponentAnchor.create("V[[<30>M500<30>,[]<85>120<85>", info), UiTheme.getTextColor());
        // One validator is shared by all three offset fields.
        Validator validator = TextRules.range(-1000, 1000);
        offsetXField = new PlaceholderTextField(ComponentAnchor.create(panel, "]]75<>,[[<>s")).setPlaceholderText("0")
                .withValidator(validator);
        offsetYField = new PlaceholderTextField(ComponentAnchor.create("V]]75<>,[]s", offsetXField)).setPlaceholderText("0")
                .withValidator(validator);
        offsetZField = new PlaceholderTextField(ComponentAnchor.create("V]]75<>,[]s<>", offsetYField)).setPlaceholderText("0")
                .withValidator(validator);
        new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", offsetXField)).setKey("ofX");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", offsetYField)).setKey("ofY");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", offsetZField)).setKey("ofZ");
        return panel;
    }

    /**
     * Evaluate if the coordinate fields contain the same positions as the tile service and inform of differences.
     *
     * @return okToSave if no differences are detected, else shows a dialog about the mismatch
     */
    private boolean validatePositions(ValidatorGroup validator) {
        // stop with first validator error
        if (!validator.validateAll()) {
            return false;
        }
        // check for mismatch between field values and stored positions
        BlockPosition actualRed = ServiceLocator.getTileService().getRedPosition();
        BlockPosition actualGreen = ServiceLocator.getTileService().getGreenPosition();
        // A missing stored corner is replaced by the field values, so that side always counts as
        // matching.
        if (actualRed == null) {
            actualRed = new BlockPositionImpl(redXField.getIntValue(), redYField.getIntValue(), redZField.getIntValue());
        }
        if (actualGreen == null) {
            actualGreen = new BlockPositionImpl(greenXField.getIntValue(), greenYField.getIntValue(), greenZField.getIntValue());
        }
        // Despite its name, the flag is true when all three fields equal the stored red corner.
        boolean redMismatch = actualRed.getX() == redXField.getIntValue() && actualRed.getY() == redYField.getIntValue()
                && actualRed.getZ() == redZField.getIntValue();
        boolean greenMismatch = actualGreen.getX() == greenXField.getIntValue() && actualGreen.getY() == greenYField.getIntValue()
                && actualGreen.getZ() == greenZField.getIntValue();
        okToSave = redMismatch && greenMismatch;
        // open dialog for informing player about the issue
        if (!okToSave) {
            // The dialog gets both match flags and the stored corners.
            new InvalidAreaDialog(this, ComponentAnchor.findFrame(this), DialogSize.THREE, redMismatch, greenMismatch, actualRed, actualGreen)
                    .setTitleKey("difPos").setVisible(true);
        }
        if (okToSave) checkFileExists();
        return okToSave;
    }

    /**
     * Show a dialog when the file name already exists, otherwise mark the scan as ready to save.
     *
     * @return whether scanning is currently available
     */
    final boolean checkFileExists() {
        // An existing file opens a conflict dialog and leaves okToSave as it was; otherwise
        // okToSave becomes true.
        File file = ServiceLocator.getClipboardManager().getFile(fileNameField.getText());
        if (file.exists()) {
            new InvalidFilenameDialog(this, ComponentAnchor.findFrame(this), DialogSize.FOUR, file).setTitleKey("alrdyExists").setVisible(true);
        }
        // no conflict
        else {
            okToSave = true;
        }
        return okToSave;
    }

    /**
     * Open the dialog for editing a creator entry.
     */
    private void editCreator() {
        new EditCreatorDialog(this, ServiceLocator.getViewStateManager().getPanel(), DialogSize.FOUR).showDialog().setTitleKey("edtCre");
    }

    /**
     * Method for auto setting the red block.
     * @param position the position to set in GUI or <tt>null</tt> for default values
     */
    public void setRedPosition(@Nullable BlockPosition position) {
        // Brings this view to the front before filling the fields.
        if (!StructureViewManager.isActive(this)) {
            StructureViewManager.showView(this);
        }
        updateRedFields(position);
    }

    private void updateRedFields(@Nullable BlockPosition position) {
        // The null check skips the update until buildRedPanel has created the fields, so external
        // calls made before the form exists do nothing.
        if (redXField != null) {
            if (position == null) {
                redXField.setText(redXField.getPlaceholder());
                redYField.setText(redYField.getPlaceholder());
                redZField.setText(redZField.getPlaceholder());
            } else {
                redXField.setText(Integer.toString(position.getX()));
                redYField.setText(Integer.toString(position.getY()));
                redZField.setText(Integer.toString(position.getZ()));
            }
            // The label shows the tile service's area, not the typed fields, so unapplied edits do
            // not change it.
            refreshDimensions();
        }
    }

    /**
     * Method for auto setting the green block.
     * @param position the position to set in GUI or <tt>null</tt> for default values
     */
    public void setGreenPosition(@Nullable BlockPosition position) {
        if (!StructureViewManager.isActive(this)) {
            StructureViewManager.showView(this);
        }
        updateGreenFields(position);
    }

    private void updateGreenFields(@Nullable BlockPosition position) {
        // Same guard and placeholder handling as updateRedFields.
        if (greenXField != null) {
            if (position == null) {
                greenXField.setText(greenXField.getPlaceholder());
                greenYField.setText(greenYField.getPlaceholder());
                greenZField.setText(greenZField.getPlaceholder());
            } else {
                greenXField.setText(Integer.toString(position.getX()));
                greenYField.setText(Integer.toString(position.getY()));
                greenZField.setText(Integer.toString(position.getZ()));
            }
            refreshDimensions();
        }
    }

    private void refreshDimensions() {
        BlockArea area = ServiceLocator.getTileService().getArea();
        // Shows the tile service area's X, Y and Z sizes through the "whl" key.
        dimensionsLabel.setKeyArgs("whl", Utils.formatNumber(area.getSizeX()), Utils.formatNumber(area.getSizeY()),
                Utils.formatNumber(area.getSizeZ()));
    }

    /**
     * @return the green position entered in the green fields
     */
    @NotNull
    final BlockPosition getGreenPosition() {
        return new BlockPositionImpl(greenXField.getIntValue(), greenYField.getIntValue(), greenZField.getIntValue());
    }

    /**
     * @return the red position entered in the red fields
     */
    @NotNull
    final BlockPosition getRedPosition() {
        return new BlockPositionImpl(redXField.getIntValue(), redYField.getIntValue(), redZField.getIntValue());
    }

    @Override
    public void onRefresh(Integer value) {
        // Deferred to the Swing event thread; afterLayout is not cleared, so it runs again at
        // every refresh.
        SwingUtilities.invokeLater(() -> {
            if (afterLayout != null) {
                afterLayout.run();
            }
            reloadPage();
        });
    }

    @Override
    @NotNull
    public String getPath() {
        String path;
        // Order matters: a disabled renderer wins over the scanned state, which in turn wins over
        // the logged-out check.
        if (!ServiceLocator.getRenderManager().isEnabled()) {
            path = ViewMode.ATTR_ILLEGAL.toString();
        }
        else if (scanMode == SCANNED_MODE) {
            path = "scanned/";
        }
        else if (ServiceLocator.getGuiService().isDisabled()) {
            path = ViewMode.ATTR_LOGGED_OUT.toString();
        }
        else {
            path = "scan/";
        }
        // Every result shares the scan-structure prefix; for example, the normal form gives the
        // prefix plus "scan/".
        return ViewMode.PRE_WORLD + "scan-structure/" + path;
    }

    @Override
    @NotNull
    public ViewId getViewType() {
        return ViewId.VIEW_SCAN_STRUCTURE;
    }

    @Override
    public int getViewIndex() {
        return 5;
    }

    @Override
    @NotNull
    public ToolFeature getFeature() {
        return ToolFeature.SCAN_STRUCTURES;
    }

    /**
     * Opens the dialog for adding a new creator.
     */
    static void addCreator() {
        // Public static entry point that opens the add-creator dialog.
        computeWidth();
    }
}
