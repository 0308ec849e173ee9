package unnamed;

/**
 * The order of a list of placed structures.
 */
public enum SortOrder {
	/**
	 * Placed structures are listed either by date or by distance.
	 */
	SORT_DATE,
	SORT_DISTANCE
}
