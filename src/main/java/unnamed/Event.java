package unnamed;

/**
 * The in-game tool an analytics event is about.
 */
public enum Event {
	ITEM_EXPLORER, ITEM_PLACE, ITEM_REPOS, ITEM_REMOVE, ITEM_SHAPE
}
