/*
 * Shows the translated tutorial title and a focused button that opens the tutorial page through
 * ControlledPageTrack, tagging the link with the source view. Widgets.createTutorialButton builds
 * this dialog, passing the key and the tooltip.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Dialog offering to open a tutorial
 */
final class TutorialDialog extends TimedDialog {
    /**
     * The key is used twice: "tut.<key>" gives the displayed name and "tutURL.<key>" gives the
     * page path under tutorials/.
     */
    final String key;
    final TooltipText tip;
    final ViewTag source;

    TutorialDialog(Frame p, DialogSize s, String key, TooltipText text, ViewTag source) {
        super(p, s);
        this.key = key;
        tip = text;
        this.source = source;
    }

    @Override
    public void build(AppDialog dialog) {
        new TextAreaField(ComponentAnchor.create(dialog, "||m,||m<60>"))
            .setKeyArgs("opnTut", Translations.translate("tut." + key));

        new TextButton(ComponentAnchor.create(dialog, "]]p,]]s"))
            .requestFocusDelayed()
            .setTextKey("opnTut")
            .withTooltip2(tip)
            .withActionListener(ControlledPageTrack.createLinkListener("tutorials/" + Translations.translate("tutURL." + key), "", source));
    }

    @Override
    public void onInit() {
        SwingUtilities.invokeLater(this::finish);
    }

    @Override
    @NotNull
    protected String getNoteText() {
        return ViewMode.DIALOG + "tutorial/";
    }

}
