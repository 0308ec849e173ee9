/*
 * Fills the event fields of a hit through set: category under ec, action ea, label el and value
 * ev; each setter returns what set returns, so calls can chain.
 */
package unnamed;

/**
 * An event hit: category, action, label and value.
 */
public class EventRequest extends Request<EventRequest> {

	public EventRequest() {
		super(AnalyticsConstants.EVENT);
	}

	@NotNull
	public EventRequest setCategory(@NotNull String category) {
		return set("ec", category);
	}

	@NotNull
	public EventRequest setAction(@NotNull String action) {
		return set("ea", action);
	}

	@NotNull
	public EventRequest setLabel(@NotNull String label) {
		return set("el", label);
	}

	@NotNull
	public EventRequest setValue(@NotNull String value) {
		return set("ev", value);
	}
}
