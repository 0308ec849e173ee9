package unnamed;

/**
 * Where a caption sits next to the widget it describes; {@link #anchor} is the spec for {@link ComponentAnchor#create(String, Widget)}.
 */
public enum Alignment {
	LEFT("B][p,||p"),
	BOTTOM("B||p,[]<>p");

	public final @NotNull String anchor;

	Alignment(@NotNull String anchor) {
		this.anchor = anchor;
	}
}
