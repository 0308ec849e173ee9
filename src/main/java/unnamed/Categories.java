package unnamed;

/**
 * What the cards of a result list show for each sort field of the search (rank, blocks, area, downloads, views,
 * favorites, diamonds, comments, updated, posted).
 */
public final class Categories {

	/** the project counter of a sort field; only downloads to comments (3 to 7) are counters */
	public static final int[] ITEM_CATEGORIES = {0, 0, 0, 0, 1, 2, 3, 4, 0, 0};

	/** the label key of a sort field's figure; the rank shows the blocks */
	public static final String[] CATEGORY_LABELS = {"i.blk", "i.blk", "i.are", "i.dls", "i.vws", "i.fav", "i.dia", "i.com", "i.udt", "i.pst"};

	private Categories() {
	}
}
