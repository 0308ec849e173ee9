/*
 * Lets the user move, rotate and mirror a structure that has already been placed. open picks one
 * of three states: a logged-out notice, the inherited selection content, or the reposition form
 * that computeWidth builds. In the form, linkAxis keeps each relative offset field in step with
 * its absolute field. computeHeight enables the apply button only when some change is pending.
 * computePosition turns the current inputs into a placement preview for the area button, guarded
 * by the ready flag until the form exists. applyReposition validates the inputs, confirms
 * out-of-range heights, places the structure and records a REPOSED entry in the backup store.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;

/**
 * View for modifying the location of a placed structure.
 */
public class RepositionPage extends StructureListView {
    /**
     * Values for dragMode. DRAG_X and DRAG_Z mark which field of a linked pair is currently
     * writing to the other.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_X = 1;
    private static final int DRAG_Z = 2;
    private TextButton applyButton;
    private ComboBox rotationBox;
    private PlaceholderTextField rotXField;
    private PlaceholderTextField rotYField;
    private PlaceholderTextField rotZField;
    private CheckBoxWidget mirrorXBox;
    private CheckBoxWidget mirrorYBox;
    private CheckBoxWidget mirrorZBox;
    /**
     * Re-entrancy guard used by linkAxis; while it is not DRAG_NONE, change events caused by the
     * code's own setText calls are ignored.
     */
    private int dragMode;
    /**
     * Rotation-point cell chosen in the preview; it is package-private because PreviewClickHandler
     * writes it, and computeWidth resets it to 1.
     */
    int clickX;
    int clickZ;
    /**
     * False while the form is being built, so listeners that fire early get a zero placement from
     * computePosition instead of reading widgets that do not exist yet.
     */
    private boolean ready;

    public RepositionPage() {
        super(StructureViewType.TYPE_REPOS);
    }

    @Override
    public ViewId getViewType() {
        return ViewId.VIEW_REPOS_STRUCTURE;
    }

    @Override
    public int getViewIndex() {
        return 7;
    }

    @Override
    public ToolFeature getFeature() {
        return ToolFeature.REPOSITION_STRUCTURES;
    }

    @Override
    protected void populate(Object arg) {
        // The argument is cast to Integer, so any other type throws ClassCastException.
        open((Integer) arg);
    }

    public void open(Integer param) {
        if (!ServiceLocator.getRenderManager().isEnabled()) {
            return;
        }
        // logged out overlay
        if (ServiceLocator.getGuiService().isDisabled()) {
            Widgets.addTutorialLink(this, "repStr", ViewTag.VIEW_REPOS_STRUCTURE);
            new TextAreaField(ComponentAnchor.create(this, "||p,||p")).setKey("loadRepos");
        }
        // waiting for structure selection
        else if (structure == null) {
            // No structure is selected, so the inherited content builder runs in place of the
            // form.
            buildContent();
        }
        else {
            computeWidth();
        }
    }

    /**
     * Builds the reposition form for the selected structure.
     */
    private void computeWidth() {
        // Every rebuild restarts from cell 1,1, matching the initial sp_xz_1_1 preview, and clears
        // ready until the form is complete.
        clickX = 1;
        clickZ = 1;
        ready = false;
        if (structure == null) {
            throw new NullPointerException("placed structure must not be null");
        }
        TextAreaField area;
        // Project backups get a project row; any other structure gets a local row.
        if (structure instanceof BackupDetails) {
            area = createProjectRow((BackupDetails) structure);
        }
        else {
            area = createLocalRow(structure);
        }
        ScrollChildPanel cards = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]<25>45", area, 2), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(cards, "[[m,]]<>p<>")).setKey("repos");
        // The margin is 30 plus the widest translated X/Y/Z label plus one divider.
        int marginWidth = 30 + SwingUtil.maxWidth(UiTheme.getFontMenu(),
                Translations.translateAllWithPrefix("te.pos", new String[]{"X", "Y", "Z"})) + UiTheme.getDividerThickness();
        // The column width is the measured width of the three row labels plus two dividers.
        int width = UiTheme.getDividerThickness() * 2 + SwingUtil.measureWidth(
                Translations.translateAllWithPrefix("te.", new String[]{"curPos", "relPos", "exactPos"}));
        // current corner of the structure
        BlockPosition pos = structure.getCorner();
        // current position fields
        ComponentAnchor start = ComponentAnchor.create("V[[<" + marginWidth + '>' + width + ",[]<114>s", area);
        // The current corner is shown only as placeholder text in disabled fields, so it can be
        // read but not edited.
        PlaceholderTextField curX = new PlaceholderTextField(start).setPlaceholderText(Utils.formatNumber(pos.getX()));
        PlaceholderTextField curY = new PlaceholderTextField(ComponentAnchor.create("[[<>" + width + ",[]s", curX))
                .setPlaceholderText(Utils.formatNumber(pos.getY()));
        PlaceholderTextField curZ = new PlaceholderTextField(ComponentAnchor.create("[[<>" + width + ",[]s", curY))
                .setPlaceholderText(Utils.formatNumber(pos.getZ()));
        Color disabledColor = UiTheme.getTreeColor().brighter();
        curX.setDisabledTextColor(disabledColor);
        curY.setDisabledTextColor(disabledColor);
        curZ.setDisabledTextColor(disabledColor);
        curX.setEnabled(false);
        curY.setEnabled(false);
        curZ.setEnabled(false);
        // current location label
        new TextAreaField(ComponentAnchor.create("||p,][p<10>", curX)).setKey("curPos");
        // relative offset fields
        rotXField = new PlaceholderTextField(ComponentAnchor.create("[]" + width + ",[]<114>s", curX, area));
        rotYField = new PlaceholderTextField(ComponentAnchor.create("[[<>" + width + ",[]s", rotXField));
        rotZField = new PlaceholderTextField(ComponentAnchor.create("[[<>" + width + ",[]s", rotYField));
        // relative offset label
        new TextAreaField(ComponentAnchor.create("||p,][p<10>", rotXField)).setKey("relPos");
        // absolute position fields
        PlaceholderTextField posXField = new PlaceholderTextField(ComponentAnchor.create("[]" + width + ",[]<114>s", rotXField, area));
        PlaceholderTextField posYField = new PlaceholderTextField(ComponentAnchor.create("[[<>" + width + ",[]s", posXField));
        PlaceholderTextField posZField = new PlaceholderTextField(ComponentAnchor.create("[[<>" + width + ",[]s", posYField));
        // new location label
        new TextAreaField(ComponentAnchor.create("||p,][p<10>", posXField)).setKey("exactPos");
        // new position labels
        TextAreaField posX = new TextAreaField(ComponentAnchor.create("][p,||p", curX)).setKey("posX");
        new TextAreaField(ComponentAnchor.create("][p,||p", curY)).setKey("posY");
        new TextAreaField(ComponentAnchor.create("][p,||p", curZ)).setKey("posZ");
        ValidatorGroup validator = new ValidatorGroup();
        // clamp selection to dimensions
        validator.addEntries(TextRules.range(-structure.getSize().getSizeY() + 1, 255), true, new PlaceholderTextField[]{posYField});
        validator.addEntries(Widgets.coordRange, true, new PlaceholderTextField[]{posXField, posZField});
        ScrollChildPanel rotation = new ScrollChildPanel(
                SpecialView.create("V[[<>m<>,[]<25>45", posZField, 3), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(rotation, "[[m,]]<>p<>")).setKey("rot");
        // compensate by negative dividers
        int panelWidth = marginWidth - 30 + 3 * (width + UiTheme.getDividerThickness()) - UiTheme.getDividerThickness();
        ContentPanel panel = new ContentPanel(ComponentAnchor.create("[[<>" + panelWidth + ",[]<85>110<>", posX, posZField),
                UiTheme.getTextColor());
        // The index is the number of quarter turns (0 to 3), and applyReposition adds it to the
        // current rotation modulo 4.
        rotationBox = new ComboBox(ComponentAnchor.create(panel, "]]p<>,[[<>30")).withItems("0°", "90°", "180°", "270°");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", rotationBox)).setKey("rotStr");
        // rotation point selection image
        ImageIcon image = ImageUtils.loadSecondaryImageIcon("sp_xz_" + clickX + '_' + clickZ);
        TextButton preview = new TextButton(ComponentAnchor.create("]]65<>,[]65<>", rotationBox), image);
        // rotation axes overlay
        new ImageLabel(ImageView.create("][p,||p<>", preview),
                ImageUtils.loadSecondaryImageIcon("xz_axes_" + rotationBox.getSelectedIndex()), ImageResizeMode.CUT);
        // rotation point label
        TextAreaField rotPoint = new TextAreaField(ComponentAnchor.create("V[[<>p,[[<>p", preview)).setRawText("rotation point");
        // rotation point legend
        new ImageLabel(ImageView.create("[]<5>p,||<5>p<>", rotPoint), ImageUtils.loadSecondaryImageIcon("player"), ImageResizeMode.CUT);
        ScrollChildPanel mirror = new ScrollChildPanel(
                SpecialView.create("V[[<>m<>,[]<25>45", panel, 4), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(mirror, "[[m,]]<>p<>")).setKey("mirr");
        panel = new ContentPanel(ComponentAnchor.create("[[<>" + panelWidth + ",[]<85>110<>", posX, panel), UiTheme.getTextColor());
        // Mirror changes only re-evaluate the apply button; unlike rotation changes, they do not
        // refresh the minimap.
        mirrorXBox = new CheckBoxWidget(ComponentAnchor.create(panel, "]]p<>,[[<>30"), false)
                .onItemChange((ItemListener) e -> computeHeight());
        mirrorYBox = new CheckBoxWidget(ComponentAnchor.create("V]]p<>,[]<10>30", mirrorXBox), false)
                .onItemChange((ItemListener) e -> computeHeight());
        mirrorZBox = new CheckBoxWidget(ComponentAnchor.create("V]]p<>,[]<10>30<>", mirrorYBox), false)
                .onItemChange((ItemListener) e -> computeHeight());
        new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", mirrorXBox)).setKeyArgs("mir", "x");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p", mirrorYBox)).setKeyArgs("mir", "y");
        new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", mirrorZBox)).setKeyArgs("mir", "z");
        ScrollChildPanel others = new ScrollChildPanel(
                SpecialView.create("V[[<>m<>,[]<25>45", panel, 5), 61, UiTheme.getTextColor());
        new LabeledField(ComponentAnchor.create(others, "[[m,]]<>p<>")).setKey("other");
        CheckBoxWidget flattenBox = SettingWidgets.createCheckBox(Settings2.flattenRepos, ComponentAnchor.create("[[<>p,[]<85>s", panel));
        // The area button is given the structure height, and it is updated by every setSavedArea
        // call in this class and in PreviewClickHandler.
        MarkAreaButton minimap = new MarkAreaButton(ComponentAnchor.create("[[<>p,[]s<85>", flattenBox), structure.getSize().getSizeY());
        new TextAreaField(ComponentAnchor.create("[]p,[[<5>p", minimap)).setKey("markArea");
        // cancel
        new TextButton(ComponentAnchor.create(this, "[[<30>p,]]s<25>")).withActionListener(e -> {
            ServiceLocator.getRenderService().remove();
            structure = null;
            StructureViewManager.showViewWith(this, 0);
        }).setTextKey("cancel");
        // apply
        applyButton = new TextButton(ComponentAnchor.create(this, "]]p<30>,]]s<25>")).withActionListener(e -> applyReposition(validator,
                posXField.getIntValue(), posYField.getIntValue(), posZField.getIntValue(), flattenBox.isSelected())).setTextKey("uptStr");
        // A rotation change moves the rotation-point placement and counts as a pending change.
        rotationBox.addItemListener(e -> {
            minimap.setSavedArea(computePosition());
            computeHeight();
        });
        Runnable changeListener = () -> minimap.setSavedArea(computePosition());
        // Each axis is linked with its original corner coordinate, so the relative value is always
        // absolute minus original.
        linkAxis(rotXField, posXField, pos.getX(), validator, changeListener);
        linkAxis(rotYField, posYField, pos.getY(), validator, changeListener);
        linkAxis(rotZField, posZField, pos.getZ(), validator, changeListener);
        // add rotation point selection
        preview.addMouseListener(new PreviewClickHandler(this, preview, minimap));
        // Sets the initial enable state before layout.
        computeHeight();
        layoutChildren();
        focusChild(minimap, 560);
        // ready becomes true only after rotationBox and the relative fields exist, because
        // computePosition reads them.
        ready = true;
        minimap.setSavedArea(computePosition());
    }

    /**
     * The arguments are the absolute target values; the rotation, mirror flags and rotation point
     * come from the page's fields.
     */
    private void applyReposition(ValidatorGroup validator, int posX, int posY, int posZ, boolean flatten) {
        if (structure == null) {
            throw new NullPointerException("placed structure must not be null");
        }
        // If any validator fails, the method returns without placing anything.
        if (!validator.validateAll()) {
            return;
        }
        // default write mode
        boolean ignoreAir = true;
        // A target Y below 1 asks for a choice: result 0 cancels, result 2 keeps ignoreAir true,
        // and any other result sets it false.
        if (posY < 1) {
            int result = Widgets.showNoteBelow(getPath());
            if (result == 0) {
                return;
            }
            ignoreAir = result == 2;
        } else if (posY + structure.getSize().getSizeY() > 255) {
            if (!Widgets.showConfirmNote(getPath())) {
                return;
            }
        }
        // Elements 0 and 1 are used as the placed X and Z; elements 2 and 3 are passed through to
        // place and to the new store entry.
        int[] pos = LayoutUtil.computeOffset(rotationBox.getSelectedIndex(), clickX, clickZ, posX, posZ, structure.getDimX(), structure.getDimZ());
        // The stored rotation adds quarter turns modulo 4; for example, current 3 plus selection 2
        // gives 1.
        int rotation = (structure.getRotation() + rotationBox.getSelectedIndex()) % 4;
        RepositionSettings newSettings = new RepositionSettings(posY, rotation, ignoreAir, mirrorXBox.isSelected(),
                mirrorYBox.isSelected(), mirrorZBox.isSelected());
        // The placed Y comes from LayoutUtil.atLeast with the air mode, while newSettings keeps
        // the raw posY.
        int tmpPosY = LayoutUtil.atLeast(posY, ignoreAir);
        StringBuilder builder = new StringBuilder();
        builder.append("rX: ").append(rotXField.getIntValue());
        builder.append(", rY: ").append(rotYField.getIntValue());
        builder.append(", rZ: ").append(rotZField.getIntValue());
        // The description shows the absolute difference instead; for example, current 3 and
        // selection 1 give 2.
        builder.append(", rot: ").append(Math.abs(structure.getRotation() - rotationBox.getSelectedIndex()));
        if (mirrorXBox.isSelected()) {
            builder.append(", mirX");
        }
        if (mirrorYBox.isSelected()) {
            builder.append(", mirY");
        }
        if (mirrorZBox.isSelected()) {
            builder.append(", mirZ");
        }
        BlockPositionImpl pos2 = new BlockPositionImpl(pos[0], tmpPosY, pos[1]);
        // After placing, the old backup is deleted and a REPOSED entry is added to the store for
        // the current save.
        structure.place(builder.toString(), newSettings, pos2, pos[2], pos[3], rotation, flatten);
        structure.deleteBackup();
        BackupStore store = ServiceLocator.getStructureManager().getStore(ServiceLocator.getGuiService().getSaveInfo());
        // A PlacedIntern stays a PlacedIntern; any other structure must be a PlacedLocal, or the
        // cast throws ClassCastException.
        store.add(structure instanceof PlacedIntern
                ? new PlacedIntern(store, PlacedType.REPOSED, (PlacedIntern) structure, pos2, rotation, pos[2], pos[3])
                : new PlacedLocal(store, PlacedType.REPOSED, (PlacedLocal) structure, pos2, rotation, pos[2], pos[3]));
    }

    /**
     * textField is the relative offset and secondField is the absolute value; for example, with
     * original 100, typing 5 in the relative field sets the absolute field to 105, and typing 90
     * in the absolute field sets the relative field to -10.
     */
    private void linkAxis(
            PlaceholderTextField textField, PlaceholderTextField secondField, int original,
            ValidatorGroup validator, Runnable minimap) {
        secondField.setPlaceholderText("0").withValidator(TextRules.INTEGER);
        textField.withChangeListener(e -> {
            // The guard is set before writing the partner field, so that field's change event
            // returns at once instead of writing back in an endless loop.
            if (dragMode == DRAG_NONE) {
                dragMode = DRAG_X;
                if (TextRules.INTEGER.isValid(textField.getText())) {
                    secondField.setText(Integer.toString(original + textField.getIntValue()));
                    minimap.run();
                    computeHeight();
                }
                dragMode = DRAG_NONE;
            }
        });
        secondField.withChangeListener(e -> {
            if (dragMode == DRAG_NONE) {
                dragMode = DRAG_Z;
                // A non-empty absolute value is validated on every edit so that range errors show
                // at once.
                if (!secondField.getText().isEmpty()) {
                    validator.validateAll();
                }
                // Invalid integer text leaves the partner field, the minimap and the button
                // unchanged.
                if (TextRules.INTEGER.isValid(secondField.getText())) {
                    textField.setText(Integer.toString(secondField.getIntValue() - original));
                    minimap.run();
                    computeHeight();
                }
                dragMode = DRAG_NONE;
            }
        });
        textField.setPlaceholderText("0").withValidator(TextRules.INTEGER);
    }

    private void computeHeight() {
        // Any non-zero rotation, any mirror, or any valid non-zero relative offset enables apply;
        // the flatten option alone does not.
        boolean enable = rotationBox.getSelectedIndex() != 0
                || mirrorXBox.isSelected()
                || mirrorYBox.isSelected()
                || mirrorZBox.isSelected()
                || TextRules.INTEGER.isValid(rotXField.getText()) && rotXField.getIntValue() != 0
                || TextRules.INTEGER.isValid(rotYField.getText()) && rotYField.getIntValue() != 0
                || TextRules.INTEGER.isValid(rotZField.getText()) && rotZField.getIntValue() != 0;
        applyButton.setEnabled(enable);
    }

    /**
     * @return new placement for the current selection, or zeros while the view is not ready
     */
    final int[] computePosition() {
        // Before the form is ready, the result is five zeros.
        if (!ready) {
            return new int[]{0, 0, 0, 0, 0};
        }
        BlockPosition corner = structure.getCorner();
        // The relative offsets are added to the stored corner, not read from the absolute fields;
        // for example, corner X 100 with offset 5 passes 105 to computeOffset.
        int[] offset = LayoutUtil.computeOffset(rotationBox.getSelectedIndex(), clickX, clickZ,
                corner.getX() + rotXField.getIntValue(), corner.getZ() + rotZField.getIntValue(), structure.getDimX(), structure.getDimZ());
        // The result is placed X, corner Y plus the Y offset, placed Z, then the two extra values
        // from computeOffset.
        return new int[]{offset[0], corner.getY() + rotYField.getIntValue(), offset[1], offset[2], offset[3]};
    }
}
