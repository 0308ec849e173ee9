/*
 * Shows a note with a checkbox and cancel and continue buttons, and reports the choice through a
 * shared one-element array. Widgets.showNoteBelow creates the array, shows the dialog, and reads
 * slot 0 after setVisible returns. Cancel writes 0, and continue writes 1 or 2 depending on the
 * checkbox.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Note dialog about a position below; stores the choice of the user in the result holder
 */
final class NoteBelowDialog extends TimedDialog {
    /**
     * The caller owns this array and only index 0 is written. If the dialog closes without a
     * button press, the slot keeps the caller's initial value.
     */
    final int[] resultHolder;
    final String noteKey;

    NoteBelowDialog(Frame frame, DialogSize size, int[] resultHolder, String key) {
        super(frame, size);
        this.resultHolder = resultHolder;
        this.noteKey = key;
    }

    @Override
    public void build(AppDialog dialog1) {
        TextAreaField posBelow = new TextAreaField(ComponentAnchor.create(dialog1, "||m,[[p<60>"))
                                     .setKey("posBelow");
        CheckBoxWidget checkbox = new CheckBoxWidget(ComponentAnchor.create("V[[p,[]p", posBelow), true)
                                      .withKey("keepBedrock");

        new TextButton(ComponentAnchor.create(dialog1, "[[p,]]s"))
            .withActionListener(s -> {
                dialog1.dispose();
                resultHolder[0] = 0;
            })
            .setTextKey("cnl");
        new TextButton(ComponentAnchor.create(dialog1, "]]p,]]s"))
            .withActionListener(s -> {
                dialog1.dispose();
                // Gives 2 when the checkbox is ticked at the moment of the click, otherwise 1.
                resultHolder[0] = checkbox.isSelected() ? 2 : 1;
            })
            .requestFocusDelayed()
            .setTextKey("con");
    }

    @Override
    public void onInit() {
        SwingUtilities.invokeLater(this::finish);
    }

    @Override
    @NotNull
    protected String getNoteText() {
        // The path starts with the caller's key, so each caller gets its own note path.
        return noteKey + ViewMode.DIALOG + "note-below/";
    }
}
