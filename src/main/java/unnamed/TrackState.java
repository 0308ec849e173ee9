package unnamed;

/**
 * Where in the tracking process a track is.
 */
public enum TrackState implements State {
	GATHERING("gathering"),
	GATHERED("gathered"),
	SENDING("sending"),
	SENT("sent");

	@NotNull
	private final String key;

	TrackState(@NotNull String key) {
		this.key = key;
	}

	@NotNull
	@Override
	public Object getUID() {
		return key;
	}
}
