/*
 * Holds the Validator rules. The parameterless rules are shared single instances, while maxLength
 * and range build a new rule on every call.
 */
package unnamed;

public final class TextRules {

    private TextRules() {
        //prevent instantiation
    }

    public static final Validator ANY = new AnyTextRule();
    public static final Validator INTEGER = new IntegerRule();
    public static final Validator DIGITS = new DigitsRule();
    public static final Validator ALPHANUMERIC = new AlphanumericRule();
    public static final Validator PRINTABLE = new PrintableRule();
    public static final Validator FILE_NAME = new FileNameRule();
    public static final Validator URL = new UrlRule();
    /**
     * Accepts only empty text and returns values unchanged.
     */
    public static final Validator PASS_THROUGH = new PassThroughRule();

    public static Validator maxLength(final int maxLength) {
        return new MaxLengthRule(maxLength);
    }

    /**
     * The bounds go to IntRangeRule unchecked, min first and then max.
     */
    public static Validator range(final int min, final int max) {
        return new IntRangeRule(min, max);
    }

}
