/*
 * Turns trackables into Measurement Protocol hits and posts them as form-encoded bodies to the
 * collect endpoint. put builds a hit on the calling thread and queues its post on one daemon
 * worker, so hits go out in the order they were put without blocking the caller; putWithFlag posts
 * on the calling thread instead. initialize must run before any hit is built, since every hit
 * carries the client id it sets. Disabled trackables send nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the enabled tracks as Google Analytics Measurement Protocol hits and keeps the stopwatch of the shown view.
 */
public final class AnalyticsManager implements ValueStore {
	@NotNull
	private static final String COLLECT_URL = "https://www.google-analytics.com/collect";

	@NotNull
	private final Stopwatch viewStopwatch = new StopwatchImpl();
	/**
	 * One worker keeps queued hits in order; as a daemon thread it never keeps the JVM running
	 * just to finish pending hits.
	 */
	@NotNull
	private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
		final Thread thread = new Thread(runnable, "analytics");
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * A fresh random UUID for each run, set by initialize; null until then.
	 */
	private String clientId;

	private AnalyticsManager() {
	}

	@NotNull
	public static AnalyticsManager create() {
		return new AnalyticsManager();
	}

	@Override
	public void initialize() {
		clientId = UUID.randomUUID().toString();
	}

	@Override
	public void put(@NotNull Trackable trackable, @NotNull GaType type) {
		if (trackable.isEnabled()) {
			// Built here rather than in the queued task, so the trackable's parameters are read at
			// this call and not when the worker gets to it.
			final HttpRequestBuilder request = build(trackable, type);
			sender.execute(() -> post(request));
		}
	}

	/**
	 * Sends at once; {@code false} ends the Google Analytics session (the program closes).
	 */
	@Override
	public void putWithFlag(@NotNull Trackable trackable, @NotNull GaType type, boolean flag) {
		if (trackable.isEnabled()) {
			final HttpRequestBuilder request = build(trackable, type);
			if (!flag) {
				request.addParam("sc", "end");
			}
			post(request);
		}
	}

	@Override
	@NotNull
	public Stopwatch getMap() {
		return viewStopwatch;
	}

	@NotNull
	private HttpRequestBuilder build(@NotNull Trackable trackable, @NotNull GaType type) {
		final HttpRequestBuilder request = new HttpRequestBuilder(COLLECT_URL).post()
				.addParam("v", "1")
				.addParam("tid", AnalyticsConstants.TRACKING_ID)
				.addParam("cid", clientId);
		final Map<String, String> parameters = trackable.getRequest().getParameters();
		parameters.forEach(request::addParam);
		if (type == GaType.TYPE_VIEW) {
			// Screen views get t set to the screen-view type and reuse the page path dp as the
			// screen name cd.
			request.addParam("t", AnalyticsConstants.SCREEN_VIEW).addParam("cd", parameters.get("dp"));
		}
		return request;
	}

	private static void post(@NotNull HttpRequestBuilder request) {
		final StringBuilder body = new StringBuilder();
		// Keys are written as they are and values URL-encoded in UTF-8, joined by &; for example
		// v=1 and cd=a b give v=1&cd=a+b, in the order getParams yields them.
		request.getParams().forEach((key, value) -> body.append(body.length() == 0 ? "" : "&").append(key).append('=')
				.append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
		try {
			final HttpURLConnection connection = PmcUtils.openConnection(new URL(request.getUrl()));
			connection.setRequestMethod(request.getMethod());
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Reading the response code makes the connection complete the request; the code itself
			// is ignored.
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			// a hit that can't be sent is only written to the log, so a failing hit doesn't cause another one
			ServiceLocator.getCacheManager().warn(e);
		}
	}
}
