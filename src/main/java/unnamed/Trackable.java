package unnamed;

/**
 * A Google Analytics hit: its request and the {@linkplain TrackType measure} that decides whether it is sent.
 */
public interface Trackable extends Sendable {

	boolean isEnabled();

	@NotNull
	Request getRequest();

	@NotNull
	TrackType getMeasure();
}
