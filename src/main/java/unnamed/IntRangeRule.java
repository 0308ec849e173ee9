/*
 * Validator that holds min and max and passes them to isInRange and clampToRange.
 */
package unnamed;

final class IntRangeRule extends Validator {
    final int min;
    final int max;

    IntRangeRule(final int min, final int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean accepts(@Cw final String value) {
        return isInRange(value, min, max);
    }

    @Cw
    @Override
    public String normalize(@Cw final String value) {
        return clampToRange(value, min, max);
    }

    @Cw
    @Override
    public String describe() {
        // Every "%0" in the hint becomes the formatted min and every "%1" the formatted max.
        return Translations.translate("hi.intRange").replaceAll("%0", Utils.formatNumber(min)).replace("%1", Utils.formatNumber(max));
    }
}
