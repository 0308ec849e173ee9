/*
 * Validator using isFileName and toFileName, whose description is the translated "hi.fileName"
 * hint.
 */
package unnamed;

final class FileNameRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isFileName(value);
    }

    @Override
    public String normalize(@Cw final String value) {
        return toFileName(value);
    }

    @Cw
    @Override
    public String describe() {
        return Translations.translate("hi.fileName");
    }
}
