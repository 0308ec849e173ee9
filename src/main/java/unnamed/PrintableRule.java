/*
 * Validator using isPrintable and keepPrintable, with an empty description.
 */
package unnamed;

final class PrintableRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isPrintable(value);
    }

    @Override
    public String normalize(@Cw final String value) {
        return keepPrintable(value);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
