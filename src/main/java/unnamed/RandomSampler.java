package unnamed;

import java.util.Random;

/**
 * Provides functions for choosing random values.
 */
public final class RandomSampler {

    /**
     * The random number generator.
     */
    @NeverNull
    public static final Random random = new Random();

    /**
     * Decides how strong the distribution is compared to uniform. The number is always positive, bigger values mean
     * stronger preference to lower values, smaller make results more uniformly distributed.
     */
    private static final double decayRate = 3;

    /**
     * Integer offset for randomizing a target index slightly when shuffling.
     */
    private static final int shuffleRange = 10;

    /**
     * A private constructor.
     */
    private RandomSampler() {

    }

    /**
     * Picks distinct random values less than a given value.
     *
     * @param need the number of values to pick
     * @param max the maximum value of the result, exclusive
     * @return the picked values in shuffled order
     */
    @NeverNull
    public static int[] pickSample(final int need, final int max) {
        // The indices come back ascending and biased toward low values. The shuffle breaks up the
        // ascending order.
        final int[] result = sampleIndices(need, max);

        shuffle(result);

        return result;
    }

    /**
     * Picks distinct random values less than a given value.
     *
     * @param quantity the number of values to pick
     * @param max the maximum value of the result, exclusive
     * @return an array of sorted non-negative integers
     */
    @NeverNull
    public static int[] sampleIndices(final int quantity, final int max) {
        // This check also guarantees that the probing loop below always finds a free slot.
        if (quantity > max) {
            throw new IllegalArgumentException("more requested values than possible ones");
        }

        final boolean[] result = new boolean[max];

        for (int i = 0; i < quantity; ++i) {
            // The index can equal max (when y is 1), so every slot access wraps with the modulo.
            int j = exponentialIndex(max, random.nextDouble());

            // Linear probing: a taken slot moves the pick to the next free one, wrapping from the
            // end to the front.
            while (result[j % result.length]) {
                ++j;
            }

            result[j % result.length] = true;
        }

        final int[] data = new int[quantity];
        int n = 0;

        // Scanning the flags yields the picked values in ascending order.
        for (int j = 0; j < result.length; ++j) {
            if (result[j]) {
                data[n] = j;
                ++n;
            }
        }

        return data;
    }

    /**
     * Maps a uniformly random double in [0; 1] to a random index, that is more likely to be a low integer.
     *
     * @param maxIndex the maximum index, exclusive
     * @param y        a random double value
     * @return a random index which is more likely to be low
     */
    public static int exponentialIndex(final double maxIndex, final double y) {
        // Inverse of a truncated exponential distribution, scaled to [0, maxIndex]. With decayRate
        // 3, y = 0 gives 0, y = 1 gives maxIndex, and y = 0.5 gives about 21 for maxIndex 100, so
        // low indices dominate.
        return (int) Math.round(maxIndex * -Math.log(1 - (1 - Math.exp(-decayRate)) * y) / decayRate);
    }

    /**
     * Shuffles the values of an array by swapping each one with a value a few positions further.
     *
     * @param data the values to shuffle
     */
    public static void shuffle(@NeverNull final int[] data) {
        // Each position swaps with one 0 to 9 places further on, wrapping past the end. Values
        // therefore move only locally. Arrays of length 0 or 1 are left unchanged.
        for (int i = data.length - 1; i > 0; --i) {
            int k = (i + random.nextInt(shuffleRange)) % data.length;
            final int value = data[k];
            data[k] = data[i];
            data[i] = value;
        }
    }

}
