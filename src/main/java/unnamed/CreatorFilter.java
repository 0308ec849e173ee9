/*
 * Builds a flag mask over a list of project indices, marking each entry 1 when the search term
 * occurs in that project's summary, its creator's URL, its name or its description, and 0
 * otherwise. The term is lowercased once in filter before the four private matchers run, and
 * matches tries them in turn until one succeeds.
 */
package unnamed;

public final class CreatorFilter {
    private CreatorFilter() {

    }

    /**
     * @param term  search text
     * @param input values to match
     * @return flags marking the matching entries, or the input itself for an empty term
     */
    @NotNull
    public static BitMask filter(@NotNull String term, @NotNull BitMask input) {
        // An empty term returns the same input object, not a new mask, so its slots hold project
        // indices rather than 0/1 flags.
        if (term.isEmpty()) return input;

        // Lowercased once here so each matcher can compare against lowercased project text.
        term = term.toLowerCase();
        BitMask flags = new BitMask(input.size(), 1);
        for (int i = 0; i < input.size(); i++) {
            // Slot i gets 1 when the project at input.get(i) matches; for example, input [7, 3]
            // where only project 3 matches gives [0, 1].
            flags.set(i, matches(term, input.get(i)) ? 1 : 0);
        }
        return flags;
    }

    private static boolean matches(@NotNull String term, int idx) {
        // Stops at the first source containing the term, so later lookups are skipped for that
        // project.
        return matchesPrimary(term, idx) || matchesSecondary(term, idx) || matchesRaw(term, idx) || matchesTertiary(term, idx);
    }

    private static boolean matchesPrimary(@NotNull String term, int idx) {
        return Projects.getSummary(idx).toLowerCase().contains(term);
    }

    private static boolean matchesSecondary(@NotNull String term, int idx) {
        return Projects.getCreatorUrl(Projects.getCreatorId(idx)).toLowerCase().contains(term);
    }

    private static boolean matchesRaw(@NotNull String term, int idx) {
        return Projects.getName(idx).contains(term);
    }

    private static boolean matchesTertiary(@NotNull String term, int idx) {
        return Projects.getDescription(idx).toLowerCase().contains(term);
    }
}
