/*
 * Owns every page as a static singleton and switches the shown page: each show step records the
 * page as current, selects its tab in the category panel and asks the scroll container to display
 * it. The static half serves the Swing side and needs init to have supplied the container and
 * panel first; the instance half implements EditorListener by mapping a ViewId to its page through
 * viewsByKey and then using the same static steps. The current page's helper is deactivated on
 * every switch and the new one is registered with the logger's map.
 */
package unnamed;

import java.util.EnumMap;

import javax.swing.SwingUtilities;

public class StructureViewManager implements EditorListener {
    public static final SearchSession searchSession = new SearchSession();
    public static final BrowsePage browsePage = new BrowsePage();
    public static final CollectionsPage collectionsPage = new CollectionsPage();
    public static final CreatorsPage creatorsPage = new CreatorsPage();
    public static final CreatorDetailPage creatorDetailPage = new CreatorDetailPage();
    public static final ThumbPanel thumbPanel = new ThumbPanel();
    public static final ProjectListView projectListView = new ProjectListView();
    public static final FavoritesPage favoritesPage = new FavoritesPage();
    public static final LocalStructuresPanel localStructuresPanel = new LocalStructuresPanel();
    public static final PlacedStructuresPanel placedStructuresPanel = new PlacedStructuresPanel();
    public static final PlaceShapeView placeShapeView = new PlaceShapeView();
    public static final PlaceStructurePanel placeStructurePanel = new PlaceStructurePanel();
    public static final RemoveStructurePanel removeStructurePanel = new RemoveStructurePanel();
    public static final RepositionPage repositionPage = new RepositionPage();
    public static final ScanSavePage scanSavePage = new ScanSavePage();
    public static final SearchPanel searchPanel = new SearchPanel();
    public static final SettingsPage settingsPage = new SettingsPage();
    public static final ProjectListsPanel projectListsPanel = new ProjectListsPanel();
    public static final StructuresPanel structuresPanel = new StructuresPanel();
    public static final TutorialPanel tutorialPanel = new TutorialPanel();
    /**
     * allViews lists every page and is the order handed to the scroll container; placedViews is
     * the subset refreshActiveViews may redisplay.
     */
    private static final BasePage[] allViews;
    private static final BasePage[] placedViews;
    private static ScrollContainer viewHandler;
    private static CategoryPanel viewSettings;
    @Nullable
    private static Page currentView = null;
    private final EnumMap<ViewId, BasePage> viewsByKey = new EnumMap<>(ViewId.class);

    public StructureViewManager() {

        // allViews is filled by the static block, which finishes before any constructor runs; if
        // two pages report the same view type, the later one in allViews wins.
        BasePage[] views = allViews;
        for (BasePage page : views) {
            this.viewsByKey.put(page.getViewType(), page);
        }
    }

    public static void refreshActiveViews() {

        // Only a placed page that is on screen now is shown again, which re-runs its current-view
        // and tab steps; hidden placed pages are left alone.
        BasePage[] views = placedViews;
        for (BasePage page : views) {
            if (isActive((LayerContainer) page)) {
                showView(page);
            }
        }
    }

    public static void init(@NotNull ScrollContainer handler, @NotNull CategoryPanel settings) {

        viewHandler = handler;
        viewSettings = settings;
        viewHandler.setPages(allViews);
    }

    public static void scheduleView(@NotNull BasePage page) {

        // The window is shown at once while the page switch is queued with invokeLater, so it runs
        // on the Swing event thread after events already pending.
        ServiceLocator.getViewStateManager().show();
        SwingUtilities.invokeLater(() -> showView(page));
    }

    public static void showCreator(Creator creator) {

        creatorDetailPage.setCreator(creator);
        showView(creatorDetailPage);
    }

    public static void showMap(MapInfo map) {

        thumbPanel.setMapInfo(map);
        showView(thumbPanel);
    }

    public static void showPlaceStructure(CreatorInfo info) throws StorageException {

        placeStructurePanel.setStructure(info);
        showView(placeStructurePanel);
    }

    /**
     * Same steps as showView, but value reaches selectPage, for example the settings tab from
     * setSettingsTab or the boxed layer number from the ViewId overload.
     */
    public static void showViewWith(@NotNull BasePage page, Object value) {

        setCurrentView(page);
        viewSettings.selectTab(page);
        viewHandler.selectPage(page, value);
    }

    public static void showView(@NotNull BasePage page) {

        setCurrentView(page);
        viewSettings.selectTab(page);
        viewHandler.selectPage(page);
    }

    /**
     * The old page is deactivated by its own path before the switch, and ensureHelper runs before
     * getHelper so the helper passed to the logger's map exists. Showing the current page again
     * deactivates it and registers it anew.
     */
    public static synchronized void setCurrentView(@NotNull Page page) {

        if (currentView != null) {
            currentView.getHelper().deactivate(currentView.getPath());
        }

        currentView = page;
        page.ensureHelper();
        ServiceLocator.getLogger().getMap().setCurrent(page.getHelper());
    }

    /**
     * Must only be called while a page is current, as it reads the current page's helper first.
     */
    public static void clearCurrentView() {

        currentView.getHelper().deactivate(currentView.getPath());
        ServiceLocator.getLogger().getMap().setCurrent(null);
        currentView = null;
    }

    public static boolean isActive(@NotNull LayerContainer layer) {

        return viewHandler != null && viewHandler.currentPage() == layer; // no page is shown before the main window is built
    }

    public static ScrollContainer getViewHandler() {

        return viewHandler;
    }

    @Override
    public boolean isOpen(@NotNull ViewId viewId) {

        return viewHandler.currentPage() == this.viewsByKey.get(viewId);
    }

    @Override
    public void open(@NotNull ViewId viewId, @NotNull BlockPosition pos, int index) {

        // Only pages that implement SelectionListener accept a position and index; any other id is
        // rejected with IllegalArgumentException.
        BasePage page = this.viewsByKey.get(viewId);
        if (page instanceof SelectionListener) {
            ((SelectionListener) page).onSelected(pos, index);
        }
        else {
            throw new IllegalArgumentException("no instance of IViewPos");
        }
    }

    @Override
    public void setGreenPosition(@NotNull BlockPosition pos) {

        scanSavePage.setGreenPosition(pos);
    }

    @Override
    public void setRedPosition(@NotNull BlockPosition pos) {

        scanSavePage.setRedPosition(pos);
    }

    @Override
    public void showNote(@NotNull String name, @NotNull String value) {

        NoteDialogs.createNote(ServiceLocator.getViewStateManager().getPanel(), name, value);
    }

    @Override
    public void close(@NotNull ViewId viewId) {

        // Only PlacedView pages can drop their structure; any other id is rejected.
        BasePage page = this.viewsByKey.get(viewId);
        if (page instanceof PlacedView) {
            ((PlacedView) page).clearStructure();
        }
        else {
            throw new IllegalArgumentException("no instance of IViewPlaced");
        }
    }

    @Override
    public void scheduleView(@NotNull ViewId viewId) {

        // Resolves the id and goes through the static scheduleView, so the window is shown and the
        // switch is queued; focus does exactly the same.
        scheduleView(this.viewsByKey.get(viewId));
    }

    @Override
    public void focus(@NotNull ViewId viewId) {

        scheduleView(this.viewsByKey.get(viewId));
    }

    @Override
    public void showViewWith(@NotNull ViewId viewId, int layer) {

        showViewWith(this.viewsByKey.get(viewId), layer);
    }

    static {
        // Runs after every page field above has been built, since static initializers run in
        // textual order; the constants declared below this block likewise see constructed pages.
        allViews = new BasePage[]
                {
                        browsePage,
                        collectionsPage,
                        creatorsPage, creatorDetailPage,
                        thumbPanel,
                        projectListView,
                        favoritesPage,
                        localStructuresPanel,
                        placedStructuresPanel, placeShapeView, placeStructurePanel, removeStructurePanel, repositionPage, scanSavePage,
                        searchPanel,
                        settingsPage,
                        projectListsPanel,
                        structuresPanel,
                        tutorialPanel
                };
        placedViews = new BasePage[]{scanSavePage, placeStructurePanel, repositionPage, removeStructurePanel, placeShapeView, placedStructuresPanel};
    }

    /** the pages the place page links to when no structure is chosen */
    public static final StructuresPanel STRUCTURES = structuresPanel;
    public static final CollectionsPage COLLECTIONS = collectionsPage;
    public static final LocalStructuresPanel LOCATIONS = localStructuresPanel;

    /**
     * The show, setSettingsTab and navigateTo helpers below only delegate to showView,
     * showViewWith and the show methods above, with no extra steps.
     */
    public static void show(@NotNull BasePage page) {
        showView(page);
    }

    public static void show(@NotNull BasePage page, Object value) {
        showViewWith(page, value);
    }

    public static void setSettingsTab(@NotNull SettingsPage page, @NotNull SettingsTab tab) {
        showViewWith(page, tab);
    }

    public static void navigateTo(@NotNull Creator creator) {
        showCreator(creator);
    }

    public static void navigateTo(@NotNull MapInfo map) {
        showMap(map);
    }

    public static void navigateTo(@NotNull CreatorInfo info) throws StorageException {
        showPlaceStructure(info);
    }
}
