package unnamed;

/**
 * The kinds of failure a {@link StorageException} reports.
 */
public enum StorageErrorCode {
	URL_EXCEPTION,
	STRUCTURE_FILE_NOT_FOUND,
	DOWNLOAD_FAILED,
	EXTRACT_FAILED
}
