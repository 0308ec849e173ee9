package unnamed;

/**
 * The pages of the window under the names the navigation, the cards and the links use; the same as {@link StructureViewManager}.
 */
public final class Navigator extends StructureViewManager {
	/** the pages of the navigation buttons, in the order of their tab index */
	public static final BrowsePage BROWSE = browsePage;
	public static final ProjectListsPanel PROJECT_LISTS = projectListsPanel;
	public static final FavoritesPage FAVED = favoritesPage;
	public static final TutorialPanel TUTOR = tutorialPanel;
	public static final SettingsPage SET = settingsPage;
	public static final ScanSavePage SCAN_STR = scanSavePage;
	public static final PlaceStructurePanel PLACE_STR = placeStructurePanel;
	public static final RepositionPage REPOS_STR = repositionPage;
	public static final RemoveStructurePanel REMOVE_STR = removeStructurePanel;
	public static final PlaceShapeView PLACE_SHAPE = placeShapeView;
	public static final PlacedStructuresPanel PLACED = placedStructuresPanel;
	public static final StructuresPanel STRS = structuresPanel;
	public static final CollectionsPage COL = collectionsPage;
	public static final CreatorsPage CRES = creatorsPage;
	public static final LocalStructuresPanel LOC = localStructuresPanel;

	public static final SearchPanel searchView = searchPanel;
	/** the page a clicked tag searches on */
	public static final SearchPanel tagView = searchPanel;
	public static final CreatorDetailPage detailView = creatorDetailPage;
	public static final ThumbPanel projectView = thumbPanel;
	public static final CreatorsPage creatorsView = creatorsPage;
	public static final CollectionsPage collectionsView = collectionsPage;
	public static final RepositionPage reposView = repositionPage;
	public static final RemoveStructurePanel removeView = removeStructurePanel;
	public static final LocalStructuresPanel structureView = localStructuresPanel;
	public static final SearchSession filters = searchSession;

	private Navigator() {
	}

	public static void openMap(MapInfo map) {
		showMap(map);
	}

	public static void openCreator(Creator creator) {
		showCreator(creator);
	}
}
