/*
 * Tracking store that records trackables by type, optionally with a flag, and exposes a Stopwatch.
 */
package unnamed;

public interface ValueStore extends Initializable {
	void put(@NotNull Trackable trackable, @NotNull GaType type);

	void putWithFlag(@NotNull Trackable trackable, @NotNull GaType type, boolean flag);

	Stopwatch getMap();
}
