/*
 * Shows the note text under posAbove with a cancel and a continue button; either button closes the
 * dialog and writes false or true into the first slot of the caller's array, which the caller
 * reads afterwards.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Note dialog about a position above the height limit; stores whether the user continues in the result holder
 */
final class ConfirmNoteDialog extends TimedDialog {
    /**
     * Only slot 0 is written; closing the window any other way leaves the value the caller put
     * there.
     */
    final boolean[] resultHolder;
    final String noteKey;

    ConfirmNoteDialog(Frame frame, DialogSize size, boolean[] resultHolder, String key) {
        super(frame, size);
        this.resultHolder = resultHolder;
        this.noteKey = key;
    }

    @Override
    public void build(AppDialog dialog1) {
        new TextAreaField(ComponentAnchor.create(dialog1, "||m,[[p<60>"))
            .setKey("posAbove");

        new TextButton(ComponentAnchor.create(dialog1, "[[p,]]s"))
            .withActionListener(s -> {
                dialog1.dispose();
                resultHolder[0] = false;
            })
            .setTextKey("cnl");
        // The continue button also gets the focus.
        new TextButton(ComponentAnchor.create(dialog1, "]]p,]]s"))
            .withActionListener(s -> {
                dialog1.dispose();
                resultHolder[0] = true;
            })
            .requestFocusDelayed()
            .setTextKey("con");
    }

    @Override
    public void onInit() {
        // Defers finish to a later turn of the Swing event queue rather than running it inside
        // onInit.
        SwingUtilities.invokeLater(this::finish);
    }

    @Override
    @NotNull
    protected String getNoteText() {
        // The note key, the dialog view mode and a fixed suffix are joined into the key of the
        // note text.
        return noteKey + ViewMode.DIALOG + "note-above/";
    }
}
