/*
 * Rewrites a block state's string form into a "name[props]" string with waterlogged removed and
 * the properties sorted, so equal states printed in different property orders give the same text.
 * The string passes through a fixed cleanup chain, is split at its bracket, and the properties are
 * sorted and rejoined with commas.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Function;

public final class BlockStateNormalizer {
    private BlockStateNormalizer() {
    }

    /**
     * Removing waterlogged first leaves the "[]", ",," and ",]" pieces that the next function
     * tidies, so the order of the chain matters.
     */
    private static final Function<String, String> stripWaterlogged = s -> s
            .replace("waterlogged=true", "")
            .replace("waterlogged=false", "");
    private static final Function<String, String> stripEmptyBrackets = s -> s
            .replace("[]", "")
            .replace(",,", ",")
            .replace(",]", "]");
    private static final Function<String, String> stripBlockWrapper = s -> s
            .replace("Block{", "")
            .replace("}", "");
    private static final Function<String, String> stripBrackets = s -> s
            .replace("]", "");

    /**
     * Splits on "[" and keeps the part after it as the property list; when there is no bracket,
     * the list is empty.
     */
    private static final Function<String, Pair<String, String>> splitProperties =
            s -> {
                String[] split = s.split("\\[");
                if (split.length == 2) {
                    return new Pair<>(split[0], split[1]);
                } else {
                    return new Pair<>(split[0], "");
                }
            };


    /**
     * composeAll starts from identity and chains with andThen, so these run left to right.
     */
    private static final Function<String, String> cleanupChain = composeAll(stripWaterlogged, stripEmptyBrackets, stripBlockWrapper, stripBrackets);

    private static final Function<String, String[]> splitCommas = s -> s.split(",");
    private static final Function<String[], String[]> sortArray = arr -> {
        // Sorts in place and returns the same array.
        Arrays.sort(arr, Comparator.naturalOrder());
        return arr;
    };
    private static final Function<String[], String> joinArray = arr -> {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            builder.append(arr[i]);
            if (i != arr.length - 1) {
                builder.append(',');
            }
        }
        return builder.toString();
    };

    @SafeVarargs
    private static <T> Function<T, T> composeAll(Function<T, T>... functions) {
        return Arrays.stream(functions)
                .reduce(Function.identity(), Function::andThen);
    }

    @NotNull
    public static String normalize(@NotNull String stateName) {
        // Trace: "Block{minecraft:oak_stairs}[facing=north,half=bottom,waterlogged=false]" becomes
        // "minecraft:oak_stairs[facing=north,half=bottom", splits into the name and
        // "facing=north,half=bottom", and comes back as
        // "minecraft:oak_stairs[facing=north,half=bottom]". A state with no properties, or only
        // waterlogged, ends as "name[]", because the empty list splits into one empty string.
        Pair<String, String> properties = splitProperties.apply(cleanupChain.apply(stateName));
        String newProperties = joinArray.apply(sortArray.apply(splitCommas.apply(properties.getSecond())));
        return properties.getFirst() + '[' + newProperties + ']';
    }
}
