/*
 * The two bounding-box states, each carrying a fixed uid string that getUID and getUidString
 * return.
 */
package unnamed;

public enum BoundingBoxState implements State {
	NOT_PLACED("not_placed"),
	PLACED("placed");

	@NotNull
	private final String uidString;

	BoundingBoxState(@NotNull String uidString) {
		this.uidString = uidString;
	}

	@Override
	public String toString() {
		// For PLACED, toString produces EBoundingBoxState{mUID='placed'}.
		final StringBuilder builder = new StringBuilder("EBoundingBoxState{");
		builder.append("mUID='").append(uidString).append('\'');
		builder.append('}');
		return builder.toString();
	}

	@NotNull
	public String getUidString() {
		return uidString;
	}

	@NotNull
	@Override
	public Object getUID() {
		return getUidString();
	}
}
