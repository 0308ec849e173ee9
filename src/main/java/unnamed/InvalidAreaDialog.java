/*
 * Explains a mismatch between the selection corners and the corners typed into the page's
 * coordinate fields. It offers three choices. Bounding box copies the tile service's box start and
 * end into the page's red and green positions. Corners pushes the page's positions into the tile
 * service's box. Cancel only closes. The first two choices also set the page's okToSave flag to
 * true.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

class InvalidAreaDialog extends TimedDialog {
    /**
     * The two skip flags choose which corners the message mentions.
     */
    final boolean skipRed;
    final boolean skipGreen;
    /**
     * Corner positions shown as the first argument of the message.
     */
    final BlockPosition redCorners;
    final BlockPosition greenCorners;
    final ScanSavePage owner;

    InvalidAreaDialog(ScanSavePage y, Frame owner, DialogSize dialogSize,
                      boolean skipRed, boolean skipGreen, BlockPosition redCorners, BlockPosition greenCorners) {
        super(owner, dialogSize);
        this.owner = y;
        this.skipRed = skipRed;
        this.skipGreen = skipGreen;
        this.redCorners = redCorners;
        this.greenCorners = greenCorners;
    }

    @Override
    public void build(@NotNull AppDialog dialog) {
        String prefix;
        String dlgArg1;
        String dlgArg2;

        // Both colours are shown when neither is skipped, and red alone when only green is
        // skipped. The last branch (green alone) runs when red is skipped, including when both
        // flags are true.
        if (!skipRed && !skipGreen) {
            prefix = Translations.translate("redGreen");
            // The first argument lists the passed-in corners and the second the current field
            // texts, in the form "(red; green)".
            dlgArg1 = '(' + ScanSavePage.posText(redCorners) + "; " + ScanSavePage.posText(greenCorners) + ')';
            dlgArg2 = '(' + ScanSavePage.posText(owner.redXField, owner.redYField, owner.redZField) + "; " +
                            ScanSavePage.posText(owner.greenXField, owner.greenYField, owner.greenZField) + ')';
        } else if (!skipRed) {
            prefix = Translations.translate("re");
            dlgArg1 = '(' + ScanSavePage.posText(redCorners) + ')';
            dlgArg2 = '(' + ScanSavePage.posText(owner.redXField, owner.redYField, owner.redZField) + ')';
        } else {
            prefix = Translations.translate("gre");
            dlgArg1 = '(' + ScanSavePage.posText(greenCorners) + ')';
            dlgArg2 = '(' + ScanSavePage.posText(owner.greenXField, owner.greenYField, owner.greenZField) + ')';
        }

        // The prefix and the two bracketed position strings fill the "difCorners" message.
        new TextAreaField(ComponentAnchor.create(dialog, "||m,||m<90>"))
            .setKeyArgs("difCorners", prefix, dlgArg1, dlgArg2);

        // One shared width for the three buttons: the widest translated label plus 50 pixels.
        final int w = SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translateAll(new String[]{"bu.bBox", "bu.corners", "bu.cnl"})) + 50;
        TextButton bboxBtn = new TextButton(ComponentAnchor.create(dialog, "]]" + w + ",]]s")).withActionListener(e -> {
            owner.setRedPosition(ServiceLocator.getTileService().getBoxStart());
            owner.setGreenPosition(ServiceLocator.getTileService().getBoxEnd());
            dispose();
            // okToSave is set after dispose, so the page sees a cleared save after the dialog is
            // gone.
            owner.okToSave = true;
        }).setTextKey("bBox");

        new TextButton(ComponentAnchor.create("V]]" + w + ",][s", bboxBtn)).withActionListener(e -> {
            // setBox receives the green position first and the red one second.
            ServiceLocator.getTileService().setBox(owner.getGreenPosition(), owner.getRedPosition());
            dispose();
            owner.okToSave = true;
        }).setTextKey("corners");

        // Cancel leaves okToSave as it was.
        new TextButton(ComponentAnchor.create(dialog, "[[" + w + ",]]s"))
            .withActionListener(e -> dispose()).setTextKey("cnl");
    }

    @Override
    public void onInit() {
        SwingUtilities.invokeLater(this::finish);
    }

    @NotNull
    @Override
    protected String getNoteText() {
        return ViewMode.PRE_WORLD + "scan-structure/" + ViewMode.DIALOG + "invalid-area/";
    }
}
