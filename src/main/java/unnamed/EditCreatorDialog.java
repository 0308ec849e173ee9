/*
 * Builds a dialog for listing, adding, removing and editing creators, tied to a ScanSavePage. The
 * page's modeBox is replaced here and shared with the page. Selecting in it also moves the page's
 * creatorBox and fills this dialog's placeholders. A listener registered with the item manager
 * rebuilds the combo box whenever the creator list changes. Cancel and OK unregister that
 * listener, while Apply saves and leaves the dialog and listener in place.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

class EditCreatorDialog extends TimedDialog {
    /**
     * Page whose modeBox, creatorBox and linkField this dialog reads and writes.
     */
    final ScanSavePage owner;

    EditCreatorDialog(ScanSavePage y, Frame owner, DialogSize dialogSize) {
        super(owner, dialogSize);
        this.owner = y;
    }

    @Override
    public void build(@NotNull AppDialog dialog) {
        // One shared width for all buttons: the widest of five translated labels plus 50 pixels.
        final int w = SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translateAll(new String[]{"bu.add", "bu.rmv", "bu.cnl", "bu.apply", "bu.ok"})) + 50;
        TextButton cmdBtnAdd = new TextButton(ComponentAnchor.create(dialog, "]]p,[[s")).withActionListener(e -> ScanSavePage.addCreator()).setTextKey("add");
        ContentPanel systemButtonPanel = new ContentPanel(ComponentAnchor.create("V||m,[]1", cmdBtnAdd));
        // The lambda reads owner.modeBox when the button is clicked, so it uses the combo box
        // assigned further down, not an earlier one.
        TextButton cmdBtnRemove = new TextButton(ComponentAnchor.create("]]p<>,[]s", systemButtonPanel)).withActionListener(e -> ServiceLocator.getItemManager().removeCreator(owner.modeBox.getSelectedIndex())).setTextKey("rmv");
        ValidatorGroup validatorGroup = new ValidatorGroup();
        PlaceholderTextField creatorNameField = new PlaceholderTextField(ComponentAnchor.create("V]]175,[]s", cmdBtnRemove)).withValidator(TextRules.URL);
        ValidatedField creatorNameFieldEx = new ValidatedField(creatorNameField, TextRules.URL, ComponentAnchor.create("][30,||<>s<>", creatorNameField));
        creatorNameFieldEx.getIndicator().getBubble().withTooltip2(new TooltipText(TextRules.URL.getDescription()));
        creatorNameFieldEx.getIndicator().getBubble().setEnabled(false);
        creatorNameFieldEx.setForced(true);
        // Only the name field is in the group; the link field is checked only by its own
        // withValidator.
        validatorGroup.add(creatorNameFieldEx);

        PlaceholderTextField creatorLinkField = new PlaceholderTextField(ComponentAnchor.create("V]]175,[]s", creatorNameField)).withValidator(TextRules.URL);
        // The new combo box is stored on the page, so the page and this dialog work with the same
        // selection.
        owner.modeBox = new ComboBox(ComponentAnchor.create("V[[175<>,[]s", systemButtonPanel));
        owner.modeBox.addItemListener(e -> {
            CreatorEntry cr = ServiceLocator.getItemManager().getCreator(owner.modeBox.getSelectedIndex());
            // The page's creatorBox is one entry ahead: modeBox index 0 selects creatorBox index
            // 1.
            owner.creatorBox.setSelectedIndex(owner.modeBox.getSelectedIndex() + 1);
            // The page's link is filled only while it still shows its placeholder, so a link the
            // user typed is not overwritten.
            if (owner.linkField.getText().equals(owner.linkField.getPlaceholder()))
                owner.linkField.setText(cr.getUrl());
            // Placeholders show the stored values, so an empty field displays the current name and
            // URL.
            creatorNameField.setPlaceholderText(cr.getName());
            creatorLinkField.setPlaceholderText(cr.getUrl());
        });

        new TextAreaField(ComponentAnchor.create("V[[p,||<>p", creatorNameField)).setKey("nme");
        new TextAreaField(ComponentAnchor.create("V[[p,||p", creatorLinkField)).setKey("url");
        // Refreshes the combo box items and the enabled state from the item manager; it runs on
        // every list change.
        Runnable creatorListener = () -> {
            owner.modeBox.withItems(ServiceLocator.getItemManager().getCreatorNames());
            // With no creators the remove button and both fields are disabled, and the else branch
            // blanks their placeholders.
            boolean hasCreators = ServiceLocator.getItemManager().size() > 0;
            cmdBtnRemove.setEnabled(hasCreators);
            creatorNameField.setEnabled(hasCreators);
            creatorLinkField.setEnabled(hasCreators);
            if (hasCreators) {
                CreatorEntry cr = ServiceLocator.getItemManager().getCreator(owner.modeBox.getSelectedIndex());
                owner.creatorBox.setSelectedIndex(owner.modeBox.getSelectedIndex() + 1);
                creatorNameField.setPlaceholderText(cr.getName());
                creatorLinkField.setPlaceholderText(cr.getUrl());
            } else {
                creatorNameField.setPlaceholderText("");
                creatorLinkField.setPlaceholderText("");
            }
        };

        ServiceLocator.getItemManager().addListener(creatorListener);
        // Run once by hand so the first view matches the current list before any change event
        // arrives.
        creatorListener.run();
        new TextButton(ComponentAnchor.create(dialog, "[[" + w + ",]]s")).withActionListener(e -> {
            dialog.dispose();
            // Cancel also unregisters the listener, so a closed dialog no longer updates the
            // shared combo box.
            ServiceLocator.getItemManager().removeListener(creatorListener);
        }).setTextKey("cnl");

        // This button carries the "ok" text key: it saves, unregisters the listener and closes.
        TextButton btnApply = new TextButton(ComponentAnchor.create(dialog, "]]" + w + ",]]s")).withActionListener(evt -> {
            if (!validatorGroup.validateAll())
                return;

            // The selected index and the raw texts of both fields go to updateCreator.
            ServiceLocator.getItemManager().updateCreator(owner.modeBox.getSelectedIndex(), creatorNameField.getText(), creatorLinkField.getText());
            ServiceLocator.getItemManager().removeListener(creatorListener);
            dialog.dispose();
        }).setTextKey("ok");

        // Placed next to the OK button; it saves the same way but keeps the dialog open and the
        // listener registered.
        new TextButton(ComponentAnchor.create("H][" + w + ",]]s", btnApply)).withActionListener(evt -> {
            if (!validatorGroup.validateAll())
                return;

            ServiceLocator.getItemManager().updateCreator(owner.modeBox.getSelectedIndex(), creatorNameField.getText(), creatorLinkField.getText());
        }).setTextKey("apply");
    }

    @Override
    public void onInit() {
        SwingUtilities.invokeLater(this::finish);
    }

    @NotNull
    @Override
    protected String getNoteText() {
        return ViewMode.PRE_WORLD + "scan-structure/" + ViewMode.DIALOG + "edit-creator/";
    }
}
