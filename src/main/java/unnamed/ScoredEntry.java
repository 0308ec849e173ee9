package unnamed;

import java.util.Comparator;

/**
 * Represents an entry with integer data for internal use.
 */
class ScoredEntry {

    /**
     * The id of the project.
     */
    private final int entryId;

    /**
     * The score that can be compared to scores of other entries.
     */
    private final int score;

    /**
     * Creates a new data entry object.
     *
     * @param entryId the id
     * @param score  the score
     */
    public ScoredEntry(final int entryId, final int score) {
        this.entryId = entryId;
        this.score = score;
    }

    /**
     * Returns a comparator that can be used to sort based on the score in ascending order.
     *
     * @return the comparator
     */
    @NeverNull
    public static Comparator<ScoredEntry> byScoreAscending() {
        // Compares with Integer.compare semantics.
        return Comparator.comparingInt(p -> p.score);
    }

    /**
     * Returns a comparator that can be used to sort based on the score in descending order.
     *
     * @return the comparator
     */
    @NeverNull
    public static Comparator<ScoredEntry> byScoreDescending() {
        // Operands are swapped relative to the ascending order, so higher scores come first.
        return (p1, p2) -> p2.score - p1.score;
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public int getEntryId() {
        return entryId;
    }

}
