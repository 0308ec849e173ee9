/*
 * Starts a jar by piping cd and java commands into a fresh shell (cmd on Windows, /bin/bash
 * elsewhere), copying its output to the console through StreamPumper tasks and logging the exit
 * code; failMissingSide logs a fatal message and throws.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.Executors;

public final class ShellLauncher {

	public static void launchJar(final @NotNull String directory, final @NotNull String jar, final int ism) {
		Services.getLogger().warn("exists");

		// For jar app.jar and ism 3 this is "<java.home>/bin/java" -jar "app.jar" 3; the quotes
		// keep paths with spaces as one argument.
		final String app = '"' + new File(System.getProperty("java.home"), "bin/java").getPath() + "\" -jar \"" + jar + "\" " + ism;
		final String cd = "cd \"" + directory + '"';

		try {
			// Both lines go to the same shell, so the cd changes the directory the java command
			// runs in; failures are logged, not rethrown.
			runCommands(new String[]{cd, app});
		} catch (final IOException | InterruptedException exception) {
			Services.getSettings().log(exception);
		}
	}

	public static boolean fileExists(final @NotNull String directory, final @NotNull String fileName) {
		return new File(directory, fileName).exists();
	}

	public static void failMissingSide(final @NotNull String sideName, final @NotNull String logFolderName) throws IllegalStateException {
		final String text = Translations.translateFormat("log.ismSideUnavailable", new Object[]{sideName, logFolderName});
		Services.getLogger().fatal("fatal: " + text);
		final File fragment = new File(sideName, logFolderName);
		// Always throws; the cause's message is the absolute path of logFolderName inside
		// sideName.
		throw new IllegalStateException(text, new FileNotFoundException(fragment.getAbsolutePath()));
	}

	private ShellLauncher() {}

	public static void runCommands(final @NotNull String... commands) throws IOException, InterruptedException {
		final Process process = openShell();

		// Both streams are drained on their own threads while this thread writes and waits, so a
		// full output pipe cannot stall the child.
		final StreamPumper errorThread = new StreamPumper(process.getInputStream(), System.out::println);
		final StreamPumper inputThread = new StreamPumper(process.getErrorStream(), System.err::println);
		Executors.newSingleThreadExecutor().submit(errorThread);
		Executors.newSingleThreadExecutor().submit(inputThread);

		final PrintWriter stdin = new PrintWriter(process.getOutputStream());
		for (final String command : commands) {
			stdin.println(command);
		}

		// Closing stdin ends the shell's input, so it exits after the last command and waitFor can
		// return.
		stdin.close();
		final int exitCode = process.waitFor();
		Services.getSettings().log("exitCode: " + exitCode);
	}

	private static @NotNull Process openShell() throws IOException {
		final String name = isWindows() ? "cmd" : "/bin/bash";
		final Runtime runtime = Runtime.getRuntime();

		return runtime.exec(name);
	}

	private static boolean isWindows() {
		return OperatingSystem.detect() == OperatingSystem.OS_WINDOWS;
	}

}
