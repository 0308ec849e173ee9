package unnamed;

/**
 * The project list pages under the names the project list loader uses; the same as {@link StructureViewManager}.
 */
public final class Views extends StructureViewManager {
	public static final ProjectListsPanel projectListsPage = projectListsPanel;

	private Views() {
	}
}
