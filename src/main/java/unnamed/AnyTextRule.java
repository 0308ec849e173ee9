/*
 * Validator for free text that checks with checkText and cleans with cleanText, using the
 * inherited defaultLimit and the flag true.
 */
package unnamed;

final class AnyTextRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return checkText(value, defaultLimit, true);
    }

    @Override
    public String normalize(@Cw final String value) {
        return cleanText(value, defaultLimit, true);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
