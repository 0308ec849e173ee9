/*
 * Tag-list validator. It formats and checks separated text through Validator's shared helpers,
 * using the inherited rule with the flag true. The Object overloads cast to String and delegate to
 * the typed versions.
 */
package unnamed;

class SepTagsFormatter extends Validator {
    final ScanSavePage owner;

    SepTagsFormatter(ScanSavePage y) {
        owner = y;
    }

    @NotNull
    public String format(@NotNull String raw) {
        return Validator.formatSeparated(raw, rule, true);
    }

    public boolean isValid(@NotNull String raw) {
        return Validator.isSeparatedValid(raw, rule, true);
    }

    @NotNull
    @Override
    public String getDescription() {
        return Translations.translate("sepTags");
    }

    @Override
    public boolean isValid(@NotNull Object value) {
        // A value that is not a String fails the cast with ClassCastException.
        return isValid((String)value);
    }

    @NotNull
    @Override
    public Object format(@NotNull Object raw) {
        return format((String)raw);
    }
}
