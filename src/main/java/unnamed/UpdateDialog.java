/*
 * Fixed-size update dialog with translated text and three equally wide buttons: download, which
 * follows the tracked VIEW_UPDATE link, a second button below it that opens a fixed base URL plus
 * the static link, and cancel, which disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionListener;

public class UpdateDialog extends BaseFrame {

	private static final @NotNull String PATREON_URL = "https://www.patreon.com/";

	/**
	 * Read when build runs, so setLink must be called first; a null link is appended as the text
	 * "null".
	 */
	private static String link;

	public static void setLink(final String link) {
		UpdateDialog.link = link;
	}

	@Override
	public void build(final @NotNull BaseFrame panel) {
		final ScrollContainer content = ScrollContainer.create(panel);

		final TextAreaField text = new TextAreaField(ComponentAnchor.create(content, "[[p,[[p"));
		text.setKey("upt");

		// Widest of the three translated labels plus 50, so every button gets the same width.
		final int buttonWidth = SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translateAll(new String[]{"bu.upt", "bu.log", "bu.cancel"})) + 50;

		final ActionListener listener = ControlledPageTrack.createLinkListener("", "", ViewTag.VIEW_UPDATE);
		final TextButton download = new TextButton(ComponentAnchor.create(content, "[[" + buttonWidth + ",]]30<30>"))
				.withActionListener(listener)
				.withTooltipKey("upt", new TooltipText());

		final ActionListener patreonListener = TextButton.createListener(UpdateDialog.PATREON_URL + link);
		new TextButton(ComponentAnchor.create("V[[" + buttonWidth + ",][30", download))
				.withActionListener(patreonListener)
				.withTooltipKey("log", new TooltipText());

		new TextButton(ComponentAnchor.create(content, "]]" + buttonWidth + ",]]30<30>"))
				.withTooltipKey("cancel", new TooltipText())
				.withActionListener(event -> dispose());

		content.setPreferredSize(DialogSize.TWO.getDimension());
	}

	public UpdateDialog() {
		super(new WindowOptions(4).withSize(DialogSize.THREE).withMinSize(DialogSize.THREE).withMaxSize(DialogSize.THREE), true);
		setTitleKey("upt");
	}
}
