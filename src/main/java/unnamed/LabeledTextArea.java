/*
 * A text area owned by a LabeledField that sends key-and-tip calls back to its owner, so the
 * label's key, text and tooltip stay in step.
 */
package unnamed;

class LabeledTextArea extends TextAreaField {
    final LabeledField owner;

    LabeledTextArea(LabeledField owner, View sizing) {
        super(sizing);
        this.owner = owner;
    }

    @Override
    @NotNull
    public TextAreaField setKeyAndTip(@NotNull String key, @NotNull TooltipText tipProvider) {
        owner.key = key;
        // Uses the owner's "ti.tt." prefix instead of the text area's own prefix, and keeps only
        // the line count of the given tip.
        setTipProvider(new TooltipText(Translations.translate("ti.tt." + key), tipProvider.getLineCount()));
        // owner.setKey translates the "ti." key and writes the result into this area.
        owner.setKey(key);
        return this;
    }

    @NotNull @Override public Tooltipped withTooltip(@NotNull String key, @NotNull TooltipText tipProvider) {return setKeyAndTip(key, tipProvider);}
}
