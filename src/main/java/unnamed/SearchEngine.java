package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides the logic of creating search queries and using results.
 */
public final class SearchEngine {

    /**
     * Range bounds for the score filter.
     */
    private static final int[] scoreFunctions = {0, 1000, 10000, 100000, 1000000, 10000000, Integer.MAX_VALUE};

    /**
     * Range bounds for the first statistic filter.
     */
    private static final int[] ratingThresholds = {0, 100, 750, 2500, 10000, 100000, Integer.MAX_VALUE};

    /**
     * Range bounds for the second statistic filter.
     */
    private static final int[] lengthThresholds = {0, 13, 37, 67, 134, 424, Integer.MAX_VALUE};

    /**
     * Factor by which the sample should be bigger than the number of results in one context.
     */
    private static final float sampleFactor = 2f;

    /**
     * Maximum sample size.
     */
    private static final int maxSample = 2500;

    /**
     * Functions for calculating a score of projects when sorting them.
     */
    private static final ScoreFunction[] scoreFunctions2 = {

        id -> id,
        id -> {
            int result = 0;
            final String[] data = Projects.getEntries(id);

            for (final String text : data) {
                result += Integer.parseInt(text.split("\ufffb")[0]);
            }

            return result / data.length;
        },
        id -> {
            // Averages the product of the character codes at positions 0 and 2 of the part after
            // the separator. inStatRange checks the same product.
            int result = 0;
            final String[] entries = Projects.getEntries(id);

            for (final String entry : entries) {
                final String part = entry.split("\ufffb")[1];
                result += part.charAt(0) * part.charAt(2);
            }

            return result / entries.length;
        },
        Projects::getCounter0,
        Projects::getCounter1,
        Projects::getCounter2,
        Projects::getCounter3,
        Projects::getCounter4,
        id -> Integer.parseInt(Projects.getRawEndDate(id)),
        id -> Integer.parseInt(Projects.getRawDate(id))

    };

    /**
     * A private constructor.
     */
    private SearchEngine() {

    }

    /**
     * Builds a search query from the filters and runs the query.
     *
     * @param session    the current search session
     * @param text       the text to search for
     * @param sourceBox  the data source type selector
     * @param showBox    the shown content type
     * @param pastBox    the historic popularity selector
     * @param durationBox the duration popularity selector
     * @param sortBox    the sort function selector
     * @param invertBox  the sort direction option
     */
    public static void runSearch(@NeverNull final SearchSession session, @NeverNull String text,
                                 @NeverNull final ValueGroup sourceBox, @NeverNull final SearchScope showBox,
                                 @NeverNull final ValueGroup pastBox, @NeverNull final ValueGroup durationBox,
                                 @NeverNull final ValueGroup sortBox, @NeverNull final CheckBoxGroup invertBox) {
        // A "[creator]" or "[tag]" prefix is stripped, followed by an optional ':' and any leading
        // spaces. For example, "[tag]: red" becomes "red".
        boolean isCreator = text.startsWith("[creator]");
        boolean isTag = text.startsWith("[tag]");

        if (isCreator || isTag) {
            if (isCreator) {
                text = text.substring("[creator]".length());
            } else {
                text = text.substring("[tag]".length());
            }

            if (!text.isEmpty()) {
                if (text.charAt(0) == ':') {
                    text = text.substring(1);
                }

                int index = 0;

                while (index < text.length() && text.charAt(index) == ' ') {
                    ++index;
                }

                if (index > 0) {
                    text = text.substring(index);
                }
            }
        }

        // These markers are checked after stripping. Their searches ignore the text, so it stays
        // unlowered and null.
        boolean isAll = text.startsWith("[all]");
        boolean isRandom = text.startsWith("[random]");
        String lowerText = null;

        if (!isAll && !isRandom) {
            lowerText = text.toLowerCase();
        }

        List<Integer> ids;
        List<Integer> set;

        // The creators matching the text become the secondary list. Their images, after filtering,
        // become the main list.
        if (isCreator) {
            set = collectCandidates(lowerText, SearchScope.SEARCH_CRES, false, false, -1);
            ids = filterByRange(set, showBox, pastBox.getValue(), durationBox.getValue());

            // The creator list is kept only when the scope includes creators.
            if (showBox != SearchScope.SEARCH_CRES && showBox != SearchScope.SEARCH_ALL) {
                set = new LinkedList<>();
            }
        } else if (isTag) {
            ids = matchByNameSources(lowerText, showBox, pastBox.getValue(), durationBox.getValue(), false,
                    SourceSets.getTagSources());
            // A tag search has no secondary list.
            set = new LinkedList<>();
        } else {
            ids = searchSource(lowerText, sourceBox.getValue(), showBox, pastBox.getValue(),
                    durationBox.getValue(), isAll, isRandom);
            // Taken before sampling, so the creator sample size reflects the full match count.
            int mainCount = ids.size();

            if (isRandom) {
                ids = sampleIds(ids, showBox);
            }

            set = collectCandidates(lowerText, showBox, isAll, isRandom, mainCount);
        }

        // Main ids are ranked by their own score. Secondary ids are ranked by the sum over their
        // images.
        writeResults(session, rankByFactor(ids, sortBox.getValue(), invertBox.isSelected(), isRandom),
                rankBySum(set, sortBox.getValue(), invertBox.isSelected()));
    }

    @NeverNull
    private static List<Integer> collectCandidates(final String text, final SearchScope show, final boolean all,
                                                   final boolean random, final int duplicateCount) {
        // Random and all are mutually exclusive.
        if (random && all) {
            throw new IllegalArgumentException();
        }

        final List<Integer> result;

        if (show == SearchScope.SEARCH_STRS || show == SearchScope.SEARCH_COLS) {
            result = new LinkedList<>();
        } else if (random) {
            // Shrinks as the main match count grows. For example, 1000 projects and 500 main
            // matches gives 1000 / (2 * 500 + 1000) * 2500 = 1250. The Math.min then caps that at
            // 1000 projects, keeping pickSample within its bounds.
            final int targetSize = (int) Math
                    .round((double) Projects.countProjects() / (sampleFactor * duplicateCount + Projects.countProjects()) *
                            maxSample);
            final int[] sample = RandomSampler.pickSample(Math.min(targetSize, Projects.countProjects()),
                    Projects.countProjects());
            result = new ArrayList<>(targetSize);

            for (final int value : sample) {
                result.add(value);
            }
        } else if (all) {
            result = new ArrayList<>();

            for (int i = 0; i < Projects.countProjects(); ++i) {
                result.add(i);
            }
        } else {
            result = new LinkedList<>();

            // The caller has already lowercased the text, so the match is case-insensitive.
            for (int i = 0; i < Projects.countProjects(); ++i) {
                if (Projects.getCreatorUrl(i).toLowerCase().contains(text)) {
                    result.add(i);
                }
            }
        }

        return result;
    }

    /**
     * Reduces a list of ids only keeping ones whose associated projects satisfy some conditions.
     *
     * @param indices the ids to reduce
     * @param show    the type of shown content
     * @param past    the index of the historic popularity
     * @param hot     the index of the current popularity
     * @return the reduced list
     */
    @NeverNull
    private static LinkedList<Integer> filterByRange(@NeverNull final List<Integer> indices, @NeverNull final SearchScope show,
                                                     final int past, final int hot) {
        final int[] bounds = scoreBounds(past);
        final LinkedList<Integer> result = new LinkedList<>();
        final int[] within = statBounds(hot);

        for (final Integer entry : indices) {
            // Each creator id expands into its image ids, and each image is filtered on its own.
            for (final int id : Projects.getImageUrls(entry)) {
                if (matchesSearchType(id, show) &&
                        inScoreRange(id, bounds[0], bounds[1]) &&
                        inStatRange(id, within[0], within[1], within[2], within[3])) {
                    result.add(id);
                }
            }
        }

        return result;
    }

    /**
     * Searches for a text in a number of data field providers and returns ids related to entries satisfying some
     * conditions.
     *
     * @param text    the text to search for
     * @param show    the type of shown content
     * @param past    the index of the historic popularity
     * @param hot     the index of the current popularity
     * @param find    whether to skip matching the text
     * @param sources the field providers to search for the text
     * @return the list of matching ids
     */
    @NeverNull
    private static LinkedList<Integer> matchByNameSources(final String text, @NeverNull final SearchScope show, final int past,
                                                          final int hot, final boolean find,
                                                          @NeverNull final NameSource... sources) {
        final int[] bounds = scoreBounds(past);
        final LinkedList<Integer> result = new LinkedList<>();
        reset:
        for (int data = 0; data < Projects.countEntries(); ++data) {
            final int[] within = statBounds(hot);

            if (matchesSearchType(data, show) && inScoreRange(data, bounds[0], bounds[1]) &&
                    inStatRange(data, within[0], within[1], within[2], within[3])) {
                // With find set, the text is ignored and may be null.
                if (find) {
                    result.add(data);

                    continue;
                }

                for (final NameSource source : sources) {
                    if (source.getName(data).toLowerCase().contains(text)) {
                        result.add(data);

                        // Stops at the first matching source, so each id is added at most once.
                        continue reset;
                    }
                }
            }
        }

        return result;
    }

    private static List<Integer> searchSource(final String text, final int sources, final SearchScope show,
                                              final int past, final int hot, final boolean find,
                                              final boolean randomized) {
        // A creator-only scope has no entries to search.
        if (show == SearchScope.SEARCH_CRES) {
            return new LinkedList<>();
        }

        final boolean matchAll = find | randomized;
        final LinkedList<Integer> result;

        // Selector values: 0 searches all three sources, 1 names, 2 tags, 3 creators. Any other
        // value throws.
        if (sources == 0) {
            result = matchByNameSources(text, show, past, hot, matchAll, SourceSets.getNameSources(),
                    SourceSets.getTagSources(), SourceSets.getCreatorSources());
        } else if (sources == 1) {
            result = matchByNameSources(text, show, past, hot, matchAll, SourceSets.getNameSources());
        } else if (sources == 2) {
            result = matchByNameSources(text, show, past, hot, matchAll, SourceSets.getTagSources());
        } else if (sources == 3) {
            result = matchByNameSources(text, show, past, hot, matchAll, SourceSets.getCreatorSources());
        } else {
            throw new IllegalArgumentException("unknown source");
        }

        return result;
    }

    /**
     * Reduces the number of values so that it is a good amount for a random subset.
     *
     * @param values the values to reduce
     * @param show   the type of content that is shown
     * @return the reduced list
     */
    @NeverNull
    private static List<Integer> sampleIds(@NeverNull final List<Integer> values, @NeverNull final SearchScope show) {
        final int targetSize;

        if (show == SearchScope.SEARCH_STRS || show == SearchScope.SEARCH_COLS) {
            targetSize = maxSample;
        } else {
            // For example, 1000 values and 1000 projects gives 2 * 1000 / (2 * 1000 + 1000) *
            // 2500, about 1667. The Math.min then caps that at 1000.
            targetSize = (int) Math
                    .round(2.0 * values.size() / (sampleFactor * values.size() + Projects.countProjects()) *
                            maxSample);
        }

        // The sample holds positions into values, biased toward the front of the list. They are
        // then mapped back to ids.
        final int[] sample = RandomSampler.pickSample(Math.min(targetSize, values.size()), values.size());
        final ArrayList<Integer> result = new ArrayList<>(sample.length);

        for (final int index : sample) {
            result.add(values.get(index));
        }

        return result;
    }

    /**
     * Sorts list of ids using a score function as a comparator.
     *
     * @param indices  the ids to sort
     * @param sortBy   the score function index
     * @param ordered  the selected sort direction option
     * @param shuffled whether the list has been shuffled
     * @return the sorted list
     */
    @NeverNull
    private static List<Integer> rankByFactor(@NeverNull final List<Integer> indices, final int sortBy, final boolean ordered,
                                              final boolean shuffled) {
        // A random selection keeps its shuffled order and ignores the sort selector.
        if (shuffled) {
            return indices;
        }

        final boolean invert;

        // Sort 0 with the option selected keeps the input order. Unselected, it sorts by id
        // descending. For other sorts, the option selected means descending.
        if (sortBy == 0) {
            if (ordered) {
                return indices;
            }

            invert = true;
        } else {
            invert = ordered;
        }

        final ArrayList<ScoredEntry> scores = new ArrayList<>(indices.size());

        for (final Integer entry : indices) {
            scores.add(new ScoredEntry(entry, scoreFunctions2[sortBy].get(entry)));
        }

        return sortedIds(scores, invert);
    }

    /**
     * Sorts list of ids using the total of its associated projects' score function as a comparator.
     *
     * @param input    the ids to sort
     * @param sortBy   the score function index
     * @param ordered  the selected sort direction option
     * @return the sorted list
     */
    @NeverNull
    private static List<Integer> rankBySum(@NeverNull final List<Integer> input, final int sortBy,
                                           final boolean ordered) {
        final boolean invert;

        if (sortBy == 0) {
            if (ordered) {
                return input;
            }

            invert = true;
        } else {
            invert = ordered;
        }

        final ArrayList<ScoredEntry> set = new ArrayList<>(input.size());

        for (final Integer index : input) {
            final int[] count = Projects.getImageUrls(index);
            int result = 0;

            for (final int value : count) {
                // The score of a secondary id is the sum of the chosen score over all its image
                // ids.
                result += scoreFunctions2[sortBy].get(value);
            }

            set.add(new ScoredEntry(index, result));
        }

        return sortedIds(set, invert);
    }

    /**
     * Interleaves the main list of results and the secondary list of results and shows them in the current
     * results panel.
     *
     * @param session the current search session
     * @param other   the main list of results
     * @param inject  the secondary list of results
     */
    private static void writeResults(@NeverNull final SearchSession session, @NeverNull final List<Integer> other,
                                     @NeverNull final List<Integer> inject) {
        // Merges the two lists in proportion to their sizes, with ties going to the main list. For
        // 4 main and 2 secondary ids the order is M M S M M S. Once one list is used up, the
        // condition always selects the other list, so no get goes out of range.
        final int total = other.size() + inject.size();
        int largest = 0;

        for (final Integer next : other) {
            if (next > largest) {
                largest = next;
            }
        }

        for (final Integer next : inject) {
            if (next > largest) {
                largest = next;
            }
        }

        // The width is the bit length of the largest id, and at least 1 bit when all ids are 0.
        // For example, a largest id of 5000 uses 13 bits.
        final BitMask scores = new BitMask(total, Integer.toBinaryString(largest).length());
        // One bit per slot: 0 marks a main result, 1 a secondary one.
        final BitMask test = new BitMask(total, 1);
        final double probMain = (double) other.size() / total;
        final double probSecond = (double) inject.size() / total;
        int mainIndex = 0;
        int otherIndex = 0;
        int writ = 0;
        int elem = 0;

        while (writ < total) {
            ++elem;

            if ((elem - mainIndex) * probMain >=
                    (elem - otherIndex) * probSecond) {
                scores.set(writ, other.get(mainIndex));
                test.set(writ, 0);
                ++mainIndex;
                ++writ;
            } else {
                scores.set(writ, inject.get(otherIndex));
                test.set(writ, 1);
                ++otherIndex;
                ++writ;
            }
        }

        session.setResults(scores, test);
    }

    /**
     * Returns a two-element array containing the first search bound and then the second one.
     *
     * @param index the popularity-in-time filter index
     * @return the range of scored
     */
    @NeverNull
    private static int[] scoreBounds(final int index) {
        // Index 0 disables the filter by spanning the whole table. Index i selects [bounds[i - 1],
        // bounds[i]), for example 2 gives [1000, 10000).
        if (index == 0) {
            return new int[]{scoreFunctions[0], scoreFunctions[scoreFunctions.length - 1]};
        } else {
            return new int[]{scoreFunctions[index - 1], scoreFunctions[index]};
        }
    }

    /**
     * Returns a four-element array containing the first search range and then the second search range.
     *
     * @param index the current-popularity filter index
     * @return the range of scored
     */
    @NeverNull
    private static int[] statBounds(final int index) {
        if (index == 0) {
            return new int[]{ratingThresholds[0], ratingThresholds[ratingThresholds.length - 1], lengthThresholds[0],
                    lengthThresholds[lengthThresholds.length - 1]};
        } else {
            // Both tables use the same index, so one selector narrows both ranges together.
            return new int[]{ratingThresholds[index - 1], ratingThresholds[index], lengthThresholds[index - 1],
                    lengthThresholds[index]};
        }
    }

    /**
     * Checks whether an image with the given id fits to the given search type filter.
     *
     * @param id   the id of an image to check
     * @param show the search type filter
     * @return whether the image can be shown
     */
    private static boolean matchesSearchType(final int id, @NeverNull final SearchScope show) {
        // Scope index minus one must equal the entry's flag, unless the scope covers everything.
        return show == SearchScope.SEARCH_ALL || show.getIndex().intValue() - 1 == Projects.getFlag(id);
    }

    /**
     * Checks whether any score of the given image is in the given range.
     *
     * @param id the id of an image to check
     * @param part the lower bound, inclusive
     * @param subpart the upper bound, exclusive
     * @return whether there is a score in the range
     */
    private static boolean inScoreRange(final int id, final int part, final int subpart) {
        // Only the exact full range from scoreBounds(0) skips parsing the entries.
        if (part == scoreFunctions[0] && subpart == scoreFunctions[scoreFunctions.length - 1]) {
            return true;
        }

        final String[] rating = Projects.getEntries(id);

        for (final String entry : rating) {
            final int item = Integer.parseInt(entry.split("\ufffb")[0]);

            if (part <= item && item < subpart) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether any statistics of the given image is in the given ranges.
     *
     * @param id the id of an image to check
     * @param part the lower bound of the first range, inclusive
     * @param subpart the upper bound of the first range, exclusive
     * @param fraction the lower bound of the second range, inclusive
     * @param last the upper bound of the second range, exclusive
     * @return whether there is a item in any of the ranges
     */
    private static boolean inStatRange(final int id, final int part, final int subpart, final int fraction,
                                       final int last) {
        // Only the exact full ranges from statBounds(0) skip the check.
        if (part == ratingThresholds[0] && subpart == ratingThresholds[ratingThresholds.length - 1] &&
                fraction == lengthThresholds[0] && last == lengthThresholds[lengthThresholds.length - 1]) {
            return true;
        }

        final String[] item = Projects.getEntries(id);

        for (final String datum : item) {
            final String entry = datum.split("\ufffb")[1];
            final char frac = entry.charAt(0);
            final char second = entry.charAt(2);
            final int check = frac * second;

            // A single entry passes if its product is in the first range, or either of its two
            // characters is in the second range.
            if (part <= check && check < subpart ||
                    fraction <= frac && frac < last ||
                    fraction <= second && second < last) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sorts a list of scored ids and returns only ids from sorted entries.
     *
     * @param indices the unsorted list
     * @param ordered whether the order is descending
     * @return the sorted list
     */
    @NeverNull
    private static List<Integer> sortedIds(@NeverNull final ArrayList<ScoredEntry> indices, final boolean ordered) {
        // List.sort is stable, so equal scores keep their input order.
        indices.sort(ordered ? ScoredEntry.byScoreDescending() : ScoredEntry.byScoreAscending());

        final ArrayList<Integer> result = new ArrayList<>(indices.size());

        for (final ScoredEntry data : indices) {
            result.add(data.getEntryId());
        }

        return result;
    }

    /**
     * Picks a random entry matching the text and navigates to it.
     *
     * @param text    the text to search for
     * @param sources the data source type selector
     * @param past    the historic popularity selector
     * @param hot     the duration popularity selector
     */
    public static void pickRandomIds(@NeverNull final String text, @NeverNull final ValueGroup sources,
                                     @NeverNull final ValueGroup past, @NeverNull final ValueGroup hot) {
        // Chooses a creator with probability countProjects / (countProjects + countEntries). For
        // example, 100 and 300 gives 25%. The sum must be positive.
        boolean project = RandomSampler.random.nextInt(Projects.countProjects() + Projects.countEntries()) <
                Projects.countProjects();
        List<Integer> subset;
        final int index;

        if (text.isEmpty()) {
            // With empty text the pick is uniform over the chosen kind.
            index = RandomSampler.random.nextInt(project ? Projects.countProjects() : Projects.countEntries());
        } else {
            subset = project ? collectCandidates(text.toLowerCase(), SearchScope.SEARCH_CRES, false, false, -1) : List.of();
            // no creator holds the text: a project instead
            project = !subset.isEmpty();
            if (!project) {
                subset = searchSource(text.toLowerCase(), sources.getValue(), SearchScope.SEARCH_ALL, past.getValue(),
                        hot.getValue(), false, false);
            }

            // Nothing matched in either kind, so no view is opened.
            if (subset.isEmpty()) {
                return;
            }

            index = subset.get(RandomSampler.random.nextInt(subset.size()));
        }

        if (project) {
            StructureViewManager.showCreator(Projects.getCreator(index));
        } else {
            StructureViewManager.showMap(Projects.getMapInfo(index));
        }
    }

}
