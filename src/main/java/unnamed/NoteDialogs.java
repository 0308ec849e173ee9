/*
 * Static factory for note dialogs that cannot be instantiated. Both methods build a NoteDialog,
 * set its title key to note and show it; the short form uses DialogSize.THREE.
 */
package unnamed;

import java.awt.Frame;

public final class NoteDialogs {
	
	private NoteDialogs(){}
	
	/**
	 * Creates and shows a note dialog at the standard size.
	 */
	@NotNull
	public static TimedDialog createNote(Frame f, @NotNull String title, @NotNull String link) {
		return createNote(f, DialogSize.THREE, title, link);
	}
	
	@NotNull
	public static TimedDialog createNote(Frame f, @NotNull DialogSize size, String title, @NotNull String link) {
		return (TimedDialog) new NoteDialog(f, size, title, link).setTitleKey("note").showDialog();
	}
}
