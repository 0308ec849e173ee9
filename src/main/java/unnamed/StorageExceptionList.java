package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the {@link StorageException}s of a task that goes on after each one, to report them together.
 */
public class StorageExceptionList extends Exception {

	private final List<StorageException> exceptions = new ArrayList<>();

	public StorageExceptionList(@NotNull String message) {
		super(message);
	}

	public void add(@NotNull StorageException exception) {
		exceptions.add(exception);
	}

	public boolean hasExceptions() {
		return !exceptions.isEmpty();
	}

	@NotNull
	public List<StorageException> getExceptions() {
		return exceptions;
	}
}
