package unnamed;

/**
 * The figures gathered while a project is added to the library.
 */
public interface TrackableProject {

	void addTotalTime(long millis);

	@NotNull
	String getProjectUrl();

	long getTotalTime();

	long getTimeDownload();

	void setTimeDownload(long millis);

	long getTimeConvert();

	void setTimeConvert(long millis);

	int getStructuresConverted();

	void setStructuresConverted(int n);

	int getCountedBlocks();

	void setCountedBlocks(int n);

	/**
	 * Counts the blocks of one more structure.
	 */
	default void addBlocks(int n) {
		setCountedBlocks(Math.max(getCountedBlocks(), 0) + n);
	}

	int getProjectUnit();
}
