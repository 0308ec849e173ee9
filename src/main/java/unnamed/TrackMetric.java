package unnamed;

/**
 * The parameter index of every log request for custom metrics.
 *
 */
public enum TrackMetric implements UniqueKey {
    /**
     * Total time metric.
     */
    TIME_TOTAL(10),
    /**
     * Time one metric.
     */
    TIME_ONE(1),
    /**
     * Time two metric.
     */
    TIME_TWO(2),
    /**
     * Time three metric.
     */
    TIME_THREE(3),
    /**
     * Blocks metric.
     */
    BLOCKS(4),
    /**
     * Lights metric.
     */
    LIGHTS(5),
    /**
     * Chunks metric.
     */
    CHUNKS(6),
    /**
     * Results quantity metric.
     */
    RESULTS_QUANTITY(7),
    /**
     * STR rank.
     */
    STR_RANK(8),
    /**
     * ISM startups.
     */
    START_ISM(9);

    /**
     * The index of this metric.
     */
    private final int index;

    /**
     * Creates a new metric.
     *
     * @param index the metric's index.
     */
    TrackMetric(int index) {
        // The index is the custom metric slot, not the declaration order: TIME_TOTAL is declared
        // first but uses slot 10.
        this.index = index;
    }

    /**
     * Gets this metric's index.
     *
     * @return the metric's index.
     */
    public Integer getIndex() {
        return index;
    }

    @Override
    public Object getUID() {
        // getUID returns the slot index, so renumbering moves a metric's values to another slot.
        return getIndex();
    }
}
