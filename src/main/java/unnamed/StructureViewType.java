/*
 * Three kinds of structure list, each tying together a page, a label used in "pre" translation
 * keys, and a path prefix.
 */
package unnamed;

public enum StructureViewType {
	/**
	 * These pages are read from StructureViewManager when the enum class initializes, so any of
	 * them not yet set at that moment stays null here.
	 */
	TYPE_PLACED(StructureViewManager.placedStructuresPanel, "PlacedIntern", "placed-structures/"),
	TYPE_REPOS(StructureViewManager.repositionPage, "Repos", "reposition-structure/"),
	TYPE_REMOVE(StructureViewManager.removeStructurePanel, "Remove", "remove-structure/");

	@Cw
	private final LayerContainer		page;
	@Cw
	private final String	label;
	@Cw
	private final String	pathPrefix;

	StructureViewType(final @Cw LayerContainer page, final @Cw String label, final @Cw String pathPrefix) {
		this.page = page;
		this.label = label;
		this.pathPrefix = pathPrefix;
	}

	@Cw
	public LayerContainer getPage() {
		return page;
	}

	@Cw
	public String getLabel() {
		return label;
	}

	@Cw
	public String getPathPrefix() {
		return pathPrefix;
	}
}
