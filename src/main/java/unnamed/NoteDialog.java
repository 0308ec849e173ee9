/*
 * Shows a fixed text with an OK button that disposes the dialog, and reports title through
 * getNoteText. onInit queues TimedDialog.finish on the event thread, which ends the load-time
 * measurement and brings the dialog to front.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

final class NoteDialog extends TimedDialog {
	
	final String text;
	final String title;
	
	NoteDialog(Frame frame, DialogSize size, String note, String title) {
		super(frame, size);
		this.text  = note;
		this.title = title;
	}
	
	@Override
	public void build(@NotNull AppDialog dialog) {
		
		TextAreaField textLabel = new TextAreaField(ComponentAnchor.create(dialog, "||m,||m<60>"));
		textLabel.setRawText(text);
		
		new TextButton(ComponentAnchor.create(dialog, "]]p,]]s"))
			.withActionListener(e -> dialog.dispose())
			.requestFocusDelayed().setTextKey("ok");
	}
	
	@Override
	public void onInit() {
		SwingUtilities.invokeLater(this::finish);
	}
	
	@Override
	@NotNull
	protected String getNoteText() {
		return title;
	}
}
