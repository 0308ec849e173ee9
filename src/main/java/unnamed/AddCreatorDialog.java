/*
 * Builds a dialog with a creator name field and an optional link field. Both fields use the URL
 * text rule. The add button checks the validator group, wraps the two texts in a CreatorRecord and
 * passes it to the item manager. Both buttons close the dialog.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

final class AddCreatorDialog extends TimedDialog {

    AddCreatorDialog(Frame owner, DialogSize dialogSize) {
        super(owner, dialogSize);
    }

    @Override
    public void build(@NotNull AppDialog dialog) {
        // Both buttons share this width: the wider of the translated cancel and add labels, plus
        // 50 pixels of padding.
        final int w = SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translateAll(new String[]{"bu.cnl", "bu.add"})) + 50;
        ValidatorGroup validatorGroup = new ValidatorGroup();
        PlaceholderTextField creatorNameField = new PlaceholderTextField(ComponentAnchor.create(this, "]]175,[[s")).setKey("creName");
        ValidatedField creatorNameFieldEx = new ValidatedField(creatorNameField, TextRules.URL, ComponentAnchor.create("][30,||<>s<>", creatorNameField));
        // The indicator's bubble carries the rule description as its tooltip, but it is disabled
        // right away.
        creatorNameFieldEx.getIndicator().getBubble().withTooltip2(new TooltipText(TextRules.URL.getDescription()));
        creatorNameFieldEx.getIndicator().getBubble().setEnabled(false);
        // Only the name field is in the group, so validateAll checks the name; the link field
        // relies on its own withValidator.
        validatorGroup.add(creatorNameFieldEx);

        PlaceholderTextField creatorLinkField = new PlaceholderTextField(ComponentAnchor.create("V]]175,[]s", creatorNameField))
            .withValidator(TextRules.URL).setKey("link");
        new TextAreaField(ComponentAnchor.create("V[[p,||<>p", creatorNameField)).setKey("_nme");
        new TextAreaField(ComponentAnchor.create("V[[p,||p", creatorLinkField)).setKey("url");
        new TextButton(ComponentAnchor.create(dialog, "[[" + w + ",]]s")).withActionListener(e -> dialog.dispose()).setTextKey("cnl");
        new TextButton(ComponentAnchor.create(dialog, "]]" + w + ",]]s")).withActionListener(evt -> {
            // On a failed check the dialog stays open, so the user can correct the name.
            if (!validatorGroup.validateAll())
                return;

            String name = creatorNameField.getText();
            // An untouched link field still shows its placeholder, and that counts as no link: the
            // record gets "" rather than the placeholder text.
            String link = (creatorLinkField.getPlaceholder().equals(creatorLinkField.getText()) ? "" : creatorLinkField.getText());
            CreatorRecord cre = new CreatorRecord(name, link);
            ServiceLocator.getItemManager().addCreator(cre);
            dialog.dispose();
        }).setTextKey("add");
    }

    @Override
    public void onInit() {
        // Deferring finish puts it on the Swing event queue, so it runs after the current event
        // has been processed.
        SwingUtilities.invokeLater(this::finish);
    }

    @Override
    @NotNull
    public String getNoteText() {
        return ViewMode.PRE_WORLD + "scan-structure/" + ViewMode.DIALOG + "add-creator/";
    }
}
