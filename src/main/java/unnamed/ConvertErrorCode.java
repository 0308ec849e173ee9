package unnamed;

/**
 * The kinds of failure a {@link ConvertException} reports.
 */
public enum ConvertErrorCode {
	COMPOUND,
	PROGRAMMING_ERROR,
	WRONG_SUFFIX,
	STRUCTURE_ADDED_TWICE,
	MISSING_PROJECT,
	MISSING_CREATOR
}
