/*
 * Static helpers that open a note dialog titled from the "note" key, sized DialogSize.THREE unless
 * a size is given, and return it while another thread shows it.
 */
package unnamed;

import java.awt.Frame;

public final class NoteDialogs2
{
    private NoteDialogs2()
    {
    }

    @NotNull
    public static AppDialog showNote(final Frame frame, @NotNull final String s)
    {
        return showNote(frame, DialogSize.THREE, s);
    }

    @NotNull
    public static AppDialog showNote(final Frame frame, @NotNull final DialogSize dialogSize, @NotNull final String s)
    {
        return new NoteDialog2(frame, dialogSize, s).setTitleKey("note").showDialog();
    }
}
