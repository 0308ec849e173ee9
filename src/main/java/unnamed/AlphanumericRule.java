/*
 * Validator whose accepts and normalize delegate to the inherited isAlphanumeric and
 * keepAlphanumeric, with an empty description.
 */
package unnamed;

final class AlphanumericRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isAlphanumeric(value);
    }

    @Override
    public String normalize(@Cw final String value) {
        return keepAlphanumeric(value);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
