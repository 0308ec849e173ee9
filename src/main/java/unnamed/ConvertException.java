package unnamed;

/**
 * Data (a schematic, a JSON entry, a project reference) could not be read or converted.
 */
public class ConvertException extends StorageException {

	public ConvertException(@NotNull ConvertErrorCode code, @NotNull String message) {
		super(code, "te.convertError", message, null);
	}

	public ConvertException(@NotNull ConvertErrorCode code, @NotNull String message, @Nullable Throwable cause) {
		super(code, "te.convertError", message, cause);
	}
}
