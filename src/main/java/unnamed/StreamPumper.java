/*
 * Runnable that feeds each line of a stream to a consumer.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.function.Consumer;

class StreamPumper implements Runnable {
	private final @NotNull InputStream stream;

	private final @NotNull Consumer<String> consumer;

	public StreamPumper(final @NotNull InputStream stream, final @NotNull Consumer<String> consumer) {
		this.stream = stream;
		this.consumer = consumer;
	}

	@Override
	public void run() {
		// Blocks until the stream ends, passing each line without its terminator to the consumer
		// on the running thread.
		final BufferedReader reader = new BufferedReader(new InputStreamReader(this.stream));
		reader.lines().forEach(this.consumer);
	}
}
