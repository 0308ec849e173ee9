package unnamed;

import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.maggicraft.ism.ISMStarter;
import stubs.WebStandIn;

/**
 * Test fixture: the ISM side started as the Minecraft side starts it, in this JVM: the stand-in host (McHost) as the
 * Minecraft side, the web stand-in on a free port with the sample files and the test's own (the hits it prints are recorded), the working
 * directory {@code <mc>/mods/ism-3} with the given files, then ISMStarter.main with the Minecraft side's port.
 */
final class IsmHost {

	/** the lines the web stand-in printed: requests and analytics hits */
	static final List<String> web = Collections.synchronizedList(new ArrayList<>());
	static Path webRoot;
	static File wd;

	private IsmHost() {}

	/**
	 * @param webFiles   path under the web root (host/path) → content
	 * @param startFiles file in the working directory → content, written before the start
	 */
	static synchronized void start(Map<String, String> webFiles, Map<String, String> startFiles) throws Exception {
		// Started first; it writes ism-port.txt, which is waited for below.
		McHost.start();
		// The real stdout is kept, so every line still reaches the console.
		final PrintStream out = System.out;
		// Each printed line is also recorded in web. Every byte becomes one char, so only ASCII is
		// recorded exactly.
		System.setOut(new PrintStream(new OutputStream() {
			private final StringBuilder line = new StringBuilder();

			@Override
			public synchronized void write(int b) {
				out.write(b);
				if (b == '\n') {
					web.add(line.toString());
					line.setLength(0);
				} else {
					line.append((char) b);
				}
			}
		}, true));
		webRoot = Files.createTempDirectory("web");
		// Resolved against the JVM's working directory, where stubs/web must exist.
		final Path samples = Path.of("stubs/web").toAbsolutePath();
		try (var files = Files.walk(samples)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				Files.createDirectories(webRoot.resolve(samples.relativize(file)).getParent());
				Files.copy(file, webRoot.resolve(samples.relativize(file)));
			}
		}
		// Written after the samples, so a test file replaces a sample at the same path.
		webFiles.forEach(IsmHost::serve);
		final int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		WebStandIn.main(new String[] {Integer.toString(port), webRoot.toString()});
		// Set before ISMStarter.main runs.
		System.setProperty("ISM_WEB_BASE", "http://127.0.0.1:" + port);
		wd = new File(McHost.mods, "ism-3");
		wd.mkdirs();
		// Written before the start, so the ISM side finds them when it starts.
		for (Map.Entry<String, String> file : startFiles.entrySet()) {
			Files.writeString(new File(wd, file.getKey()).toPath(), file.getValue());
		}
		// the Minecraft side started the ISM side in <mc>/mods with its registry's port (the stand-in jar wrote it down)
		final File portFile = new File(McHost.mods, "ism-port.txt");
		waitFor(() -> portFile.length() > 0);
		// The ISM side is started with the working directory that the Minecraft side gives it.
		System.setProperty("user.dir", McHost.mods.getPath());
		// The port is the first space-separated part of the file.
		ISMStarter.main(new String[] {Files.readString(portFile.toPath()).split(" ")[0]});
	}

	static void serve(String path, String content) {
		try {
			final Path file = webRoot.resolve(path);
			Files.createDirectories(file.getParent());
			Files.writeString(file, content);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The analytics hits the web stand-in received so far. */
	static List<String> hits() {
		// Streaming a synchronized list needs its lock held, as iteration does.
		synchronized (web) {
			return web.stream().filter(line -> line.startsWith("hit ")).toList();
		}
	}

	static String log() throws Exception {
		return Files.readString(new File(wd, "log.txt").toPath(), StandardCharsets.UTF_8);
	}

	/** The shown windows of this type. */
	static <W extends Window> List<W> showing(Class<W> type) {
		return Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast).toList();
	}

	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 100 polls of 100 ms, about 10 s. The last check is returned rather than thrown,
		// so callers assert on it.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		return condition.getAsBoolean();
	}
}
