package unnamed;

import java.io.Serializable;

/**
 * Interface with important information about the placement
 * operation.
 */
public interface PlacementStats extends Serializable {

    /**
     * Totals for one placement: a count for each phase, with the time spent on it.
     */
    int getBlockCount();

    int getLightCount();

    int getChunkCount();

    int getEntityCount();

    /**
     * Time of the whole run, from the start of place until the placement finished.
     */
    long getTotalTime();

    long getBlockTime();

    long getLightTime();

    long getChunkTime();

    long getEntityTime();
}
