package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

/**
 * Reads, writes and copies files (text in UTF-8).
 */
public final class FileIO {

	private FileIO() {}

	/**
	 * Writes the text into the file, replacing its content; failures are logged.
	 */
	public static void write(@NotNull File file, @NotNull String text) {
		try {
			Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.error(e);
		}
	}

	/**
	 * @return the text of the file, empty if it can't be read
	 */
	public static @NotNull Optional<String> readFile(@NotNull File file) {
		try {
			return Optional.of(Files.readString(file.toPath(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return Optional.empty();
		}
	}

	/**
	 * Copies the file, replacing the target; nothing to do if both are the same file.
	 */
	public static void copy(@NotNull File src, @NotNull File dst) {
		try {
			if (!dst.exists() || !Files.isSameFile(src.toPath(), dst.toPath())) {
				Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
