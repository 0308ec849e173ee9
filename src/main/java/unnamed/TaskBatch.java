package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a batch of tasks on a fixed number of threads named after the batch.
 */
public class TaskBatch {

	@NotNull
	private final List<Runnable> tasks = new ArrayList<>();
	@NotNull
	private final String name;
	private final int threads;
	private final int timeoutMinutes;
	private final int startDelay;
	@Nullable
	private ExecutorService executor;

	public TaskBatch(@NotNull String name, int threads) {
		this(name, threads, Integer.MAX_VALUE, 0);
	}

	public TaskBatch(@NotNull List<? extends Runnable> tasks, @NotNull String name, int threads) {
		this(name, threads);
		this.tasks.addAll(tasks);
	}

	/**
	 * @param timeoutMinutes how long {@link #finish()} waits for the tasks
	 * @param startDelay milliseconds to wait before the first task starts
	 */
	public TaskBatch(@NotNull String name, int threads, int timeoutMinutes, int startDelay) {
		this.name = name;
		this.threads = Math.max(1, threads);
		this.timeoutMinutes = timeoutMinutes;
		this.startDelay = startDelay;
	}

	public void submit(@NotNull Runnable task) {
		tasks.add(task);
	}

	/**
	 * Starts the submitted tasks and returns at once.
	 */
	public void start() {
		final AtomicInteger count = new AtomicInteger();
		executor = Executors.newFixedThreadPool(threads, r -> {
			Thread thread = new Thread(r, name + '-' + count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		});
		for (Runnable task : tasks) {
			executor.execute(() -> {
				sleep(startDelay);
				task.run();
			});
		}
		executor.shutdown();
	}

	/**
	 * Starts the submitted tasks (unless started) and waits until they are done.
	 */
	public void finish() {
		if (executor == null) {
			start();
		}
		try {
			executor.awaitTermination(timeoutMinutes, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
