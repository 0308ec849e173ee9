/*
 * Modal dialog showing a message in a text area, with an OK button below it that closes the
 * dialog.
 */
package unnamed;

import java.awt.Frame;

final class NoteDialog2 extends AppDialog
{
    final String message;

    NoteDialog2(final Frame frame, final DialogSize size, final String message)
    {
        super(frame, size);
        // build() runs when the dialog is shown, after this
        this.message = message;
    }

    @Override
    public void build(@NotNull final AppDialog dialog)
    {
        new TextAreaField(ComponentAnchor.create(dialog, "||m,||m<60>")).setRawText(this.message);
        // The OK button asks for focus and disposes the dialog when pressed; its label comes from
        // the "ok" key.
        new TextButton(ComponentAnchor.create(dialog, "]]p,]]s")).withActionListener(e -> dialog.dispose()).requestFocusDelayed().setTextKey("ok");
    }
}
