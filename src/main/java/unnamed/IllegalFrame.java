/*
 * Shows a single window holding a translated HTML notice with a tracked link and a button that
 * follows the same link.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class IllegalFrame extends BaseFrame {

	public static void showFrame() {
		// Runs on the Swing event thread; when an instance is already stored it is only brought to
		// the front instead of being built again.
		SwingUtilities.invokeLater(() -> {
			if (IllegalFrame.instance == null) {
				IllegalFrame.instance = new IllegalFrame();
			} else {
				IllegalFrame.instance.toFront();
			}
		});
	}

	@Override
	public void build(final @NotNull BaseFrame panel) {
		final ScrollContainer content = ScrollContainer.create(panel);
		content.setContentSize(602, 310);

		// The "ed.illegal" text is formatted with a URL built for ViewTag.VIEW_ILLEGAL, and link
		// clicks are reported under "Frame Illegal".
		final String html = Translations.translateFormat("ed.illegal", new Object[]{UrlBuilder.build("", ViewTag.VIEW_ILLEGAL)});
		ControlledPageTrack.addLinkListener(new HtmlPane(ComponentAnchor.create(content, "[[m,[[m")).setRawText(html), "Frame Illegal");

		new TextButton(ComponentAnchor.create(panel, "[[p,]]s"))
				.withActionListener(ControlledPageTrack.createLinkListener("", "", ViewTag.VIEW_ILLEGAL))
				.withTooltipKey("illegal", new TooltipText());
	}

	static @Nullable IllegalFrame instance;

	private IllegalFrame() {
		super(new WindowOptions(4).withSize(DialogSize.FOUR).withMinSize(640, 370), true);
		setTitleKey("illegal");
	}
}
