package unnamed;

/**
 * Shared constants: the line separator, the path separator of relative paths and URLs, and the exception
 * of the operations a widget doesn't support.
 */
public final class Lines {

	public static final String NEWLINE = "\n";

	public static final String PATH_SEPARATOR = "/";

	public static final UnsupportedOperationException UNSUPPORTED = new UnsupportedOperationException();

	private Lines() {}
}
