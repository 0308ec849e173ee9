/*
 * Validator using isInteger and keepInteger, with an empty description.
 */
package unnamed;

final class IntegerRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isInteger(value);
    }

    @Cw
    @Override
    public String normalize(@Cw final String value) {
        return keepInteger(value);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
