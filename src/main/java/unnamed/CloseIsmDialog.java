/*
 * Builds a timed warning dialog that lets the user close Ism anyway or keep it running. Closing
 * reports the reason and disposes the main panel. It then stops the selection service if one is
 * present and exits the JVM. Continuing only disposes this dialog and reports the abort. Ticking
 * the checkbox before closing stores true in the warnCloseISM setting.
 */
package unnamed;

import static unnamed.ComponentAnchor.create;

import javax.swing.SwingUtilities;

/**
 * Warnt vor dem Schließen des Programms, während Minecraft weiterläuft.
 */
public class CloseIsmDialog
extends TimedDialog
{
	/**
	 * Assigned in build, so build must have run before either button action reads it.
	 */
	private CheckBoxWidget checkBox;

	public CloseIsmDialog()
	{
		super(ServiceLocator.getViewStateManager().getPanel(), DialogSize.FOUR);
		this.setTitleKey("warnCloseISM");
	}

	@Override
	public void build(@NotNull AppDialog anchor)
	{
		new TextAreaField(create(anchor, "||m,[[p<60>"))
		.setKey("warnCloseISM");

		TextButton button = new TextButton(create(anchor, "[[p,]]s"))
		.withActionListener(e -> closeIsm())
		.setTextKey("warnCloseISM");

		new TextButton(create(anchor, "]]p,]]s"))
		.withActionListener(e -> continueWithoutClosing())
		.requestFocusDelayed()
		.setTextKey("warnContinueISM");

		this.checkBox =
		new CheckBoxWidget(create("V[[p,][p", button), false)
		.withKey("warnCloseISM");
	}

	private void closeIsm()
	{
		if (checkBox.isSelected()) {
			Settings2.warnCloseISM.setValue(true);
		}
		IsmCloseTrack.send(IsmCloseReason.CLOSE_ISM_KEEP_MC);
		ServiceLocator.getViewStateManager().getPanel().dispose();
		if (ServiceLocator.getSelectionService() != null) { // cleared when Minecraft closed
			ServiceLocator.getSelectionService().stop();
		}
		System.exit(0);
	}

	private void continueWithoutClosing()
	{
		this.dispose();
		IsmCloseTrack.send(IsmCloseReason.ABORT_CLOSING_ISM);
	}

	@Override
	public void onInit()
	{
		// Defers finish to the Swing event queue, so it runs after the event that triggered onInit
		// has been handled.
		SwingUtilities.invokeLater(this::finish);
	}

	@NotNull
	@Override
	protected String getNoteText()
	{
		return "warning-close-ism";
	}
}
