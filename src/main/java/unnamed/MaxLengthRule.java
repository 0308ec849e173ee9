/*
 * Validator that holds a length limit and passes it to fitsLength and truncate.
 */
package unnamed;

final class MaxLengthRule extends Validator {

    /**
     * The limit used both for the check and for the cut.
     */
    final int length;

    MaxLengthRule(final int length) {
        this.length = length;
    }

    @Override
    public boolean accepts(@Cw final String value) {
        return fitsLength(value, length);
    }

    @Cw
    @Override
    public String normalize(@Cw final String value) {
        return truncate(value, length);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
