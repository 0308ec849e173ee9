/*
 * Immutable snapshot of a placement's progress: the active phases plus the maximum and current
 * counts for blocks, lights, chunks and entities. StructurePlacer.getProgress builds one from its
 * live fields, and the client polls it over the remote interface. equals and hashCode cover every
 * field, with the phases compared as an ordered array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public final class PlaceProgress implements ProgressInfo {

    /**
     * Copied out of the live set at construction, so later changes to the placer's set do not show
     * here.
     */
    @NotNull
    private final PlaceState[] states;
    private final int maxBlocks;
    private final int maxLights;
    private final int maxChunks;
    private final int maxEntities;
    private final int currentBlocks;
    private final int currentLights;
    private final int currentChunks;
    private final int currentEntities;

    public PlaceProgress(@NotNull final Set<PlaceState> states,
                         final int maxBlocks, final int maxLights, final int maxChunks, final int maxEntities,
                         final int currentBlocks, final int currentLights, final int currentChunks, final int currentEntities) {

        // The array follows the set's iteration order; an empty set gives a zero-length array.
        this.states = new PlaceState[states.size()];

        int i = 0;

        for (final PlaceState state : states) {

            this.states[i] = state;
            i++;
        }

        this.maxBlocks = maxBlocks;
        this.maxLights = maxLights;
        this.maxChunks = maxChunks;
        this.maxEntities = maxEntities;
        this.currentBlocks = currentBlocks;
        this.currentLights = currentLights;
        this.currentChunks = currentChunks;
        this.currentEntities = currentEntities;
    }

    @Override
    public String toString() {

        // The labels use the prefix and field names shown here rather than the class's own name.
        final StringBuilder sb = new StringBuilder("PlaceStructureProgress{");
        sb.append("mStates=").append(Arrays.toString(states));
        sb.append(", mMaxBlocks=").append(maxBlocks);
        sb.append(", mMaxLights=").append(maxLights);
        sb.append(", mMaxChunks=").append(maxChunks);
        sb.append(", mMaxEntities=").append(maxEntities);
        sb.append(", mCurrentBlocks=").append(currentBlocks);
        sb.append(", mCurrentLights=").append(currentLights);
        sb.append(", mCurrentChunks=").append(currentChunks);
        sb.append(", mCurrentEntities=").append(currentEntities);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(final Object pObject) {

        if (this == pObject) return true;
        if (pObject == null || getClass() != pObject.getClass()) return false;

        final PlaceProgress that = (PlaceProgress) pObject;

        // The phase arrays are compared position by position, so two snapshots with the same
        // phases in a different order are not equal.
        return maxBlocks == that.maxBlocks
                && maxLights == that.maxLights
                && maxChunks == that.maxChunks
                && maxEntities == that.maxEntities
                && currentBlocks == that.currentBlocks
                && currentLights == that.currentLights
                && currentChunks == that.currentChunks
                && currentEntities == that.currentEntities
                && Arrays.equals(states, that.states);
    }

    @Override
    public int hashCode() {

        // The eight counts are hashed together, then the phase array is folded in with the usual
        // 31 multiplier.
        int result = Objects.hash(maxBlocks, maxLights, maxChunks, maxEntities, currentBlocks, currentLights, currentChunks, currentEntities);
        result = 31 * result + Arrays.hashCode(states);
        return result;
    }

    @NotNull
    @Override
    public PlaceState[] getStates() {

        // Returns the internal array, not a copy.
        return states;
    }

    @Override
    public int getMaxBlocks() {

        return maxBlocks;
    }

    @Override
    public int getMaxLights() {

        return maxLights;
    }

    @Override
    public int getMaxChunks() {

        return maxChunks;
    }

    @Override
    public int getMaxEntities() {

        return maxEntities;
    }

    @Override
    public int getCurrentEntities() {

        return currentEntities;
    }

    @Override
    public int getCurrentBlocks() {

        return currentBlocks;
    }

    @Override
    public int getCurrentLights() {

        return currentLights;
    }

    @Override
    public int getCurrentChunks() {

        return currentChunks;
    }
}
