/*
 * Tells the user that the target file already exists and offers three choices. Replace closes and
 * sets the page's okToSave to true. Change takes a new name from a field prefilled with the page's
 * current file name and re-checks whether that file exists. Cancel closes with okToSave false.
 */
package unnamed;

import java.awt.Frame;
import java.io.File;

import javax.swing.SwingUtilities;

class InvalidFilenameDialog extends TimedDialog {
    final File file;
    final ScanSavePage owner;

    InvalidFilenameDialog(ScanSavePage y, Frame owner, DialogSize dialogSize, File file) {
        super(owner, dialogSize);
        this.owner = y;
        this.file = file;
    }

    @Override
    public void build(@NotNull AppDialog dialog) {
        new TextAreaField(ComponentAnchor.create(dialog, "||m,||m<105>")).setKeyArgs("alrdyExists", file.getAbsolutePath());

        final int w = SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translateAll(new String[]{"bu.rpl", "bu.cnl"})) + 50;
        TextButton rplBtn = new TextButton(ComponentAnchor.create(dialog, "]]" + w + ",]]s")).withActionListener(e -> {
            dispose();
            owner.okToSave = true;
        }).setTextKey("rpl");

        // The button starts without a listener; the listener is added below, once changeField and
        // the validator group exist.
        TextButton changeButton = new TextButton(ComponentAnchor.create("V[[" + w + ",][s", rplBtn), null).setTextKey("change");
        ValidatorGroup fnValidators = new ValidatorGroup();
        PlaceholderTextField changeField = new PlaceholderTextField(ComponentAnchor.create("[]p<45>,||s", changeButton)).setKey("fileNme");
        changeField.setText(owner.fileNameField.getText());
        // The field must pass the FILE_NAME rule before its text is copied back to the page.
        fnValidators.addEntries(TextRules.FILE_NAME, new PlaceholderTextField[]{changeField});

        changeButton.addActionListener(e -> {
            // An invalid name leaves the page's name unchanged, but the dialog still closes and
            // okToSave is recomputed.
            if (fnValidators.validateAll())
                owner.fileNameField.setText(changeField.getText());

            dispose();
            // okToSave is the result of checkFileExists for the possibly renamed file.
            owner.okToSave = owner.checkFileExists();
        });

        new TextButton(ComponentAnchor.create(dialog, "[[" + w + ",]]s"))
            .withActionListener(e -> {
                dispose();
                owner.okToSave = false;
            })
            .setTextKey("cnl");

    }

    @Override
    public void onInit() {
        SwingUtilities.invokeLater(this::finish);
    }

    @NotNull
    @Override
    protected String getNoteText() {
        return ViewMode.PRE_WORLD + "scan-structure/" + ViewMode.DIALOG + "invalid-filename/";
    }
}
