package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Dialog that lets the user choose the analytics preset.
 */
final class AnalyticsDialog extends TimedDialog {
    private TextButton closeButton;
    /** the dialog's own preset choice, until it is applied */
    private ComboBox presetCombo;

    AnalyticsDialog(Frame parent, DialogSize size) {
        super(parent, size);
    }

    @Override
    public void build(AppDialog dialog) {
        HtmlPane info = new HtmlPane(ComponentAnchor.create(dialog, "[[m,[[p"))
                            .setTextKey("psInfo");

        // The combo is stored both in UrlBuilder and in this dialog. Only the dialog's own
        // reference is cleared once the choice has been applied.
        UrlBuilder.presetCombo = presetCombo = new ComboBox(ComponentAnchor.create("V[[p,[]p", info))
                          .withKeys("psInfo0", "psInfo1", "psInfo2");

        // preset 0 maps to index 2
        UrlBuilder.presetCombo.setSelectedIndex(2 - Settings2.presetSetting.getValue());

        closeButton = new TextButton(ComponentAnchor.create(dialog, "]]p,]]s"))
                          .withActionListener(e -> dialog.dispose())
                          .setTextKey("psInfo");

        dialog.addWindowListener(new AnalyticsWindowListener(this));
    }

    @Override
    public void onInit() {
        // Deferred to the event queue, so layout, focus and finish run after build has returned.
        SwingUtilities.invokeLater(() -> {
            layoutChildren();
            closeButton.requestFocus();
            finish();
        });
    }

    @Override
    public void dispose() {
        super.dispose();
        // the owner's disposal disposes the dialog again: the choice is applied once
        if (presetCombo != null) {
            // Consent is recorded on any close, including the close button, together with the
            // chosen preset.
            Settings2.consentGiven.setValue(true);
            // This reverses the mapping used in build: index 0 stores preset 2, and index 2 stores
            // preset 0.
            Settings2.setPreset(2 - presetCombo.getSelectedIndex());
            presetCombo = null;
        }
    }

    @Override
    @NotNull
    protected String getNoteText() {
        return ViewMode.DIALOG + "analytics-notification/";
    }
}
