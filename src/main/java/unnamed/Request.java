package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a Google Analytics Measurement Protocol hit.
 *
 * @param <T> the concrete request type, returned by its setters
 */
public abstract class Request<T extends Request<T>> {
	@NotNull
	private final Map<String, String> parameters = new LinkedHashMap<>();

	/**
	 * @param hitType the hit type, one of {@link AnalyticsConstants}
	 */
	protected Request(@NotNull String hitType) {
		parameters.put("t", hitType);
	}

	/**
	 * Sets a parameter by its Measurement Protocol name.
	 */
	@NotNull
	@SuppressWarnings("unchecked")
	protected T set(@NotNull String name, @NotNull String value) {
		parameters.put(name, value);
		return (T) this;
	}

	/**
	 * Puts a custom dimension.
	 */
	public void put(int dimensionIndex, @NotNull String value) {
		set("cd" + dimensionIndex, value);
	}

	/**
	 * Puts a custom metric.
	 */
	public void putMetric(int metricIndex, @NotNull String value) {
		set("cm" + metricIndex, value);
	}

	@NotNull
	public Map<String, String> getParameters() {
		return parameters;
	}

	@Override
	public String toString() {
		return parameters.toString();
	}
}
