/*
 * Holds the figures of one finished placement as an immutable value: five times in milliseconds
 * and four counts, all set once by the constructor and returned unchanged by the getters.
 */
package unnamed;

/**
 * The times (ms) and counts of one finished placement.
 */
public class SimplePlacementStats implements PlacementStats {

	private final long totalTime;
	private final long blockTime;
	private final long lightTime;
	private final long chunkTime;
	private final long entityTime;
	private final int blockCount;
	private final int lightCount;
	private final int chunkCount;
	private final int entityCount;

	/**
	 * The arguments come in two groups, the five long times first and then the four int counts,
	 * each in the step order total or blocks, lights, chunks, entities; swapping two of the same
	 * type still compiles but mixes up the figures.
	 */
	public SimplePlacementStats(long totalTime, long blockTime, long lightTime, long chunkTime, long entityTime,
								int blockCount, int lightCount, int chunkCount, int entityCount) {
		this.totalTime = totalTime;
		this.blockTime = blockTime;
		this.lightTime = lightTime;
		this.chunkTime = chunkTime;
		this.entityTime = entityTime;
		this.blockCount = blockCount;
		this.lightCount = lightCount;
		this.chunkCount = chunkCount;
		this.entityCount = entityCount;
	}

	@Override
	public int getBlockCount() {
		return blockCount;
	}

	@Override
	public int getLightCount() {
		return lightCount;
	}

	@Override
	public int getChunkCount() {
		return chunkCount;
	}

	@Override
	public int getEntityCount() {
		return entityCount;
	}

	@Override
	public long getTotalTime() {
		return totalTime;
	}

	@Override
	public long getBlockTime() {
		return blockTime;
	}

	@Override
	public long getLightTime() {
		return lightTime;
	}

	@Override
	public long getChunkTime() {
		return chunkTime;
	}

	@Override
	public long getEntityTime() {
		return entityTime;
	}
}
