/*
 * Builds the timed dialog shown once the Mc side has closed, asking whether this program should
 * exit or stay open. Each button reports its own close reason. With the checkbox ticked, the
 * answer is stored in Settings2.mcClosed as "closeISM" or "keepISMOpen". These are the values
 * McStateWatcher.checkIsmState reads to act without asking. Staying open disposes this dialog and
 * clears the services.
 */
package unnamed;

import static unnamed.ComponentAnchor.create;
import static unnamed.StructureViewManager.isActive;
import static unnamed.StructureViewManager.settingsPage;

import javax.swing.SwingUtilities;

/**
 * Wird angezeigt, wenn Minecraft geschlossen wurde, und fragt, ob das Programm offen bleiben soll.
 */
public class CloseMcDialog
extends TimedDialog
{
	private CheckBoxWidget checkBox;

	public CloseMcDialog()
	{
		super(ServiceLocator.getViewStateManager().getPanel(), DialogSize.FOUR);
		this.setTitleKey("mcClosed");
	}

	@Override
	public void build(@NotNull AppDialog anchor)
	{
		new TextAreaField(create(anchor, "||m,[[p<60>"))
		.setKey("mcClosed");

		TextButton osBundleLabel = new TextButton(create(anchor, "[[p,]]s"))
		.withActionListener(e -> closeIsm())
		.setTextKey("closeISM");

		new TextButton(create(anchor, "]]p,]]s"))
		.withActionListener(e -> continueWithoutClosing())
		.requestFocusDelayed()
		.setTextKey("continueISM");

		this.checkBox =
		new CheckBoxWidget(create("V[[p,][p", osBundleLabel), false)
		.setTooltip("rememberDecision", new TooltipText());
	}

	private void closeIsm()
	{
		if (checkBox.isSelected()) {
			Settings2.mcClosed.setValue("closeISM");
			rememberChoice();
		}
		IsmCloseTrack.send(IsmCloseReason.ISM_CLOSED_MANUALLY);
		ServiceLocator.getViewStateManager().getPanel().dispose();
		// System.exit ends the JVM, so no step after dispose runs on this path.
		System.exit(0);
	}

	private void continueWithoutClosing()
	{
		if (checkBox.isSelected()) {
			Settings2.mcClosed.setValue("keepISMOpen");
			rememberChoice();
			// Resetting all tool features happens only when the choice is remembered.
			ToolFeature.resetAll();
		}
		this.dispose();
		IsmCloseTrack.send(IsmCloseReason.ISM_KEPT_OPEN_MANUALLY);
		ServiceLocator.clearServices();
	}

	/** Setzt die allgemeinen Einstellungen zurück, falls sie gerade angezeigt werden */
	private static void rememberChoice()
	{
		// The preset selection is refreshed only while the settings page is active and
		// computeWidth reports the general tab, so an open page reflects the newly stored choice.
		if (StructureViewManager.isActive(settingsPage) && settingsPage.computeWidth() == SettingsTab.SETTINGS_GENERAL) {
			settingsPage.refreshPresetSelection();
		}
	}

	@Override
	public void onInit()
	{
		SwingUtilities.invokeLater(this::finish);
	}

	@NotNull
	@Override
	protected String getNoteText()
	{
		return "minecraft-closed";
	}
}
