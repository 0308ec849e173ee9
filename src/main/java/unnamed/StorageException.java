package unnamed;

/**
 * A structure could not be stored, found or downloaded; carries its error code and the translation key of its category.
 */
public class StorageException extends Exception {

	private final Enum<?> code;
	private final String category;

	public StorageException(@NotNull StorageErrorCode code, @NotNull String message) {
		this(code, "te.storageError", message, null);
	}

	public StorageException(@NotNull StorageErrorCode code, @NotNull String message, @Nullable Throwable cause) {
		this(code, "te.storageError", message, cause);
	}

	protected StorageException(@NotNull Enum<?> code, @NotNull String category, @NotNull String message, @Nullable Throwable cause) {
		super(message, cause);
		this.code = code;
		this.category = category;
	}

	@NotNull
	public Enum<?> getCode() {
		return code;
	}

	@NotNull
	public String getCategory() {
		return category;
	}
}
