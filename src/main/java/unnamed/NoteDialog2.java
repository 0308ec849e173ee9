package unnamed;

import java.awt.Frame;

final class NoteDialog2 extends AppDialog
{
    final String message;
    TextAreaField text;

    NoteDialog2(final Frame frame, final DialogSize size, final String message)
    {
        super(frame, size);
        // the super constructor already calls build(), so the text is set afterwards
        this.message = message;
        this.text.setRawText(message);
    }

    @Override
    public void build(@NotNull final AppDialog dialog)
    {
        this.text = new TextAreaField(ComponentAnchor.create(dialog, "||m,||m<60>"));
        new TextButton(ComponentAnchor.create(dialog, "]]p,]]s")).withActionListener(e -> dialog.dispose()).requestFocusDelayed().setTextKey("ok");
    }
}
