package unnamed;

/**
 * The segments of a page's tracking path: the area of the window, the kind of page and attributes of its state.
 */
public enum ViewMode {
	PRE_BROWSE("browse/"),
	PRE_LIBRARY("library/"),
	PRE_WORLD("world/"),
	PRE_STR_LISTS("structure-lists/"),
	LIST("list/"),
	VIEW("view/"),
	DIALOG("dialog/"),
	ATTR_LOGGED_OUT("logged-out/"),
	ATTR_ILLEGAL("illegal/");

	@NotNull
	private final String segment;

	ViewMode(@NotNull String segment) {
		this.segment = segment;
	}

	@Override
	public String toString() {
		return segment;
	}
}
