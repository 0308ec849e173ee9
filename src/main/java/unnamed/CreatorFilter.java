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
    public static FlagList filter(@NotNull String term, @NotNull FlagList input) {
        if (term.isEmpty()) return input;

        term = term.toLowerCase();
        FlagList flags = new FlagList(input.size(), 1);
        for (int i = 0; i < input.size(); i++) {
            flags.set(i, matches(term, input.get(i)) ? 1 : 0);
        }
        return flags;
    }

    private static boolean matches(@NotNull String term, int idx) {
        return matchesPrimary(term, idx) || matchesSecondary(term, idx) || matchesRaw(term, idx) || matchesTertiary(term, idx);
    }

    private static boolean matchesPrimary(@NotNull String term, int idx) {
        return CardData.getPrimaryText(idx).toLowerCase().contains(term);
    }

    private static boolean matchesSecondary(@NotNull String term, int idx) {
        return CardData.getGroupText(CardData.getGroup(idx)).toLowerCase().contains(term);
    }

    private static boolean matchesRaw(@NotNull String term, int idx) {
        return CardData.getRawText(idx).contains(term);
    }

    private static boolean matchesTertiary(@NotNull String term, int idx) {
        return CardData.getTertiaryText(idx).toLowerCase().contains(term);
    }
}
