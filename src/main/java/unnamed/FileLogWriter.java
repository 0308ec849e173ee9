/*
 * Formats each entry in memory, then opens the file, writes the entry and closes it again, so a
 * file must be set before anything is logged. Whether an entry appends or starts the file anew is
 * decided for each entry from the append flag, whether this writer has written yet and the file's
 * current length.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * A log backend that writes every message, with its stack trace, to a file.
 */
public class FileLogWriter implements LogBackend {
	private File file;
	private boolean append;
	/**
	 * 1 << 20 is 1,048,576 bytes.
	 */
	private int maxLength = 1 << 20;
	@NotNull
	private String prefix = "";
	/**
	 * After the first successful write, later entries append even if append is false.
	 */
	private boolean written;

	public FileLogWriter() {
	}

	public FileLogWriter(@NotNull File file, boolean append) {
		this.file = file;
		this.append = append;
	}

	public void setAppend(boolean append) { this.append = append; }

	public void setFile(@NotNull File file) { this.file = file; }

	public File getFile() { return file; }

	/**
	 * Sets the length in bytes above which the file is started anew.
	 */
	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

	public void setPrefix(@NotNull String prefix) { this.prefix = prefix; }

	@Override
	public void error(@NotNull Throwable t) { write("ERROR", null, t); }

	@Override
	public void error(@NotNull String s) { write("ERROR", s, null); }

	@Override
	public void error(@NotNull String s, @NotNull Throwable t) { write("ERROR", s, t); }

	@Override
	public void warn(@NotNull String s) { write("WARN", s, null); }

	@Override
	public void warn(@NotNull Throwable t) { write("WARN", null, t); }

	@Override
	public void warn(@NotNull String s, @NotNull Throwable t) { write("WARN", s, t); }

	/**
	 * Synchronized so entries from several threads neither interleave in the file nor race on
	 * written.
	 */
	private synchronized void write(@NotNull String level, @Nullable String s, @Nullable Throwable t) {
		final StringWriter text = new StringWriter();
		final PrintWriter out = new PrintWriter(text);
		out.print(prefix + new Date() + '\t' + level + '\t');
		if (s != null) {
			out.println(s);
		}
		if (t != null) {
			t.printStackTrace(out);
		}
		out.flush();
		// The file is cut only when the first entry is written without append, or once the file
		// has reached maxLength; a missing file has length 0.
		final boolean keep = (append || written) && file.length() < maxLength;
		// Creates missing parent folders so the first entry can create the file.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, keep), StandardCharsets.UTF_8)) {
			writer.write(text.toString());
			written = true;
		} catch (IOException e) {
			// On failure the entry goes to stderr and written stays as it was, so the next entry
			// decides as before.
			System.err.print(text);
			e.printStackTrace();
		}
	}
}
