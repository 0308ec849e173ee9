/*
 * Validator using isUrl and toUrl, whose description is the translated "hi.url" hint.
 */
package unnamed;

final class UrlRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isUrl(value);
    }

    @Override
    public String normalize(@Cw final String value) {
        return toUrl(value);
    }

    @Cw
    @Override
    public String describe() {
        return Translations.translate("hi.url");
    }
}
