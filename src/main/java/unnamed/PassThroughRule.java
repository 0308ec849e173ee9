/*
 * Validator that accepts only the empty string; normalize returns every value unchanged.
 */
package unnamed;

final class PassThroughRule extends Validator {

    public String transform(final String value) {
        return value;
    }

    public boolean isEmpty(final String value) {
        // A null value throws NullPointerException here.
        return value.isEmpty();
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }

    @Override
    public boolean accepts(final String value) {
        return isEmpty(value);
    }

    @Override
    public String normalize(final String value) {
        return transform(value);
    }
}
