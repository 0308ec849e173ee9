/*
 * Each constant carries the category text sent with a tracking event; there is one, World.
 */
package unnamed;

/**
 * Google Analytics event categories.
 */
public enum TrackCategory {
	CATEGORY_WORLD("World");

	@NotNull
	private final String name;

	TrackCategory(@NotNull String name) {
		this.name = name;
	}

	@NotNull
	public String getName() {
		return name;
	}
}
