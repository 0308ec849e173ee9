/*
 * Validator that accepts through the inherited isDigits and normalizes through keepDigits; its
 * description is empty.
 */
package unnamed;

final class DigitsRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isDigits(value);
    }

    @Cw
    @Override
    public String normalize(@Cw final String value) {
        return keepDigits(value);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
