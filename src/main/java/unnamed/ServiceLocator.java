/*
 * Static holder of shared objects, split into three groups that initManagers, initServices and
 * initProxies each create fresh, plus slots filled only through setters: registry, logger,
 * viewManager, listenerService and selectionManager. Every getter just returns its field, so it
 * yields null until the matching init or setter has run. clearServices drops the service and proxy
 * groups, while managers and the setter-only slots other than selectionManager survive, so
 * initServices and initProxies can be called again afterwards. Nothing here synchronizes access to
 * the fields.
 */
package unnamed;

import java.rmi.registry.Registry;

public final class ServiceLocator {
    private static Registry registry;
    private static AppStateManager projectManager;
    private static BackupProvider structureManager;
    private static LocalStorage clipboardManager;
    private static FavoriteStore blockManager;
    private static CreatorStore itemManager;
    private static StructureManager eventManager;
    private static Toggleable renderManager;
    private static GenreManagerProvider tileManager;
    /**
     * Held as a ValueStore; StructureViewManager records the current page's helper in its map, so
     * this must be set before any page is shown.
     */
    private static ValueStore logger;
    private static LogWriter cacheManager;
    /**
     * The EditorListener that ViewManagerProxy forwards every call to, read anew on each call;
     * StructureViewManager is one such listener.
     */
    private static EditorListener viewManager;
    private static RecipeManager recipeManager;
    private static FeatureManager networkManager;
    /**
     * Created by initManagers; StructureViewManager.scheduleView and
     * ViewManagerProxy.showMainWindow call show on it to bring the window up.
     */
    private static ViewHandle viewStateManager;
    /**
     * After initManagers this and networkManager refer to one LangConfig instance, until
     * setNetworkManager replaces the latter.
     */
    private static FeatureManager featureManager;
    private static SideLifecycle selectionManager;
    private static BoundingBoxService renderService;
    private static PlacerClient commandService;
    private static ConfigService configService;
    private static SoundService soundService;
    private static TileService tileService;
    private static ScanService networkService;
    private static PlaceShapesApi proxyService;
    private static ShapesTablesApi effectService;
    private static WorldInfoService guiService;
    private static Lifecycle worldService;
    private static McSideState blockService;
    private static RemoteConnection listenerService;
    private static RemoteLogger itemService;
    private static RecipeService recipeService;
    private static RemoteAnalytics toolService;
    private static RemoteViewManager viewService;
    private static SettingsStore cacheService;

    private ServiceLocator() {

    }

    /**
     * Each call builds new instances, replacing any from an earlier call; the last line copies the
     * reference rather than creating a second LangConfig, so both getters return the same object.
     */
    public static void initManagers() {
        projectManager = new McStateWatcher();
        structureManager = new PlacedRegistry();
        clipboardManager = new FileLocalStorage();
        blockManager = new FavoriteManager();
        itemManager = new CreatorRepository();
        eventManager = new EventDispatcher();
        renderManager = new ModUpdateChecker();
        tileManager = new ProjectListLoader();
        cacheManager = new McLogger();
        recipeManager = new RecipeManagerImpl();
        viewStateManager = new MainWindowController();
        featureManager = new LangConfig();
        networkManager = featureManager;
    }

    /**
     * Client-side services; these fields are the ones clearServices resets along with the proxies.
     */
    public static void initServices() {
        renderService = new BoundingBoxClient();
        commandService = new PlacerClientImpl();
        configService = new ConfigClient();
        soundService = new SoundClient();
        tileService = new TileClient();
        networkService = new ScannerClient();
        proxyService = new PlaceShapesClient();
        effectService = new ShapesTablesClient();
        guiService = new WorldInfoClient();
        worldService = new WorldServiceClient();
    }

    /**
     * viewService becomes a ViewManagerProxy, whose calls go to whatever viewManager is set at
     * call time, so setViewManager may run before or after this.
     */
    public static void initProxies() {
        blockService = new McSideStateImpl();
        itemService = new LocalLogForwarder();
        recipeService = new RecipeServiceImpl();
        toolService = new Forwarder();
        viewService = new ViewManagerProxy();
        cacheService = new DefaultVersionInfo();
    }

    /**
     * Leaves managers, registry, logger, viewManager and listenerService untouched; after this the
     * service and proxy getters return null until initServices or initProxies is called again.
     */
    public static void clearServices() {
        renderService = null;
        commandService = null;
        configService = null;
        soundService = null;
        tileService = null;
        networkService = null;
        proxyService = null;
        effectService = null;
        guiService = null;
        worldService = null;
        blockService = null;
        itemService = null;
        recipeService = null;
        toolService = null;
        viewService = null;
        cacheService = null;
        selectionManager = null;
    }

    public static Registry getRegistry() {

        return registry;
    }

    public static void setRegistry(Registry registry) {

        ServiceLocator.registry = registry;
    }

    public static AppStateManager getProjectManager() {

        return projectManager;
    }

    public static BackupProvider getStructureManager() {

        return structureManager;
    }

    public static LocalStorage getClipboardManager() {

        return clipboardManager;
    }

    public static FavoriteStore getBlockManager() {

        return blockManager;
    }

    public static CreatorStore getItemManager() {

        return itemManager;
    }

    public static StructureManager getEventManager() {

        return eventManager;
    }

    public static Toggleable getRenderManager() {

        return renderManager;
    }

    public static GenreManagerProvider getTileManager() {

        return tileManager;
    }

    public static ValueStore getLogger() {

        return logger;
    }

    public static void setLogger(ValueStore logger) {

        ServiceLocator.logger = logger;
    }

    public static LogWriter getCacheManager() {

        return cacheManager;
    }

    public static EditorListener getViewManager() {

        return viewManager;
    }

    public static void setViewManager(EditorListener viewManager) {

        ServiceLocator.viewManager = viewManager;
    }

    public static RecipeManager getRecipeManager() {

        return recipeManager;
    }

    public static FeatureManager getNetworkManager() {

        return networkManager;
    }

    /**
     * Setting this replaces only the networkManager slot, so getFeatureManager keeps returning the
     * LangConfig from initManagers.
     */
    public static void setNetworkManager(FeatureManager networkManager) {

        ServiceLocator.networkManager = networkManager;
    }

    public static SideLifecycle getSelectionManager() {

        return selectionManager;
    }

    public static void setSelectionManager(SideLifecycle selectionManager) {

        ServiceLocator.selectionManager = selectionManager;
    }

    public static BoundingBoxService getRenderService() {

        return renderService;
    }

    public static PlacerClient getCommandService() {

        return commandService;
    }

    public static ConfigService getConfigService() {

        return configService;
    }

    public static SoundService getSoundService() {

        return soundService;
    }

    public static TileService getTileService() {

        return tileService;
    }

    public static ScanService getNetworkService() {

        return networkService;
    }

    public static PlaceShapesApi getProxyService() {

        return proxyService;
    }

    public static ShapesTablesApi getEffectService() {

        return effectService;
    }

    public static WorldInfoService getGuiService() {

        return guiService;
    }

    public static RemoteConnection getListenerService() {

        return listenerService;
    }

    public static void setListenerService(RemoteConnection listenerService) {

        ServiceLocator.listenerService = listenerService;
    }

    public static RemoteLogger getItemService() {

        return itemService;
    }

    public static RecipeService getRecipeService() {

        return recipeService;
    }

    public static RemoteAnalytics getToolService() {

        return toolService;
    }

    public static RemoteViewManager getViewService() {

        return viewService;
    }

    public static SettingsStore getCacheService() {

        return cacheService;
    }

    /**
     * Returns the McSideState that initProxies stores in the blockService field, cleared by
     * clearServices.
     */
    public static McSideState getWorldService() {

        return blockService;
    }

    public static ViewHandle getViewStateManager() {

        return viewStateManager;
    }

    public static FeatureManager getFeatureManager() {

        return featureManager;
    }

    /**
     * Returns the Lifecycle that initServices creates as a WorldServiceClient in the worldService
     * field.
     */
    public static Lifecycle getSelectionService() {

        return worldService;
    }

    public static void setEventManager(StructureManager eventManager) {

        ServiceLocator.eventManager = eventManager;
    }

    public static void setGuiService(ScanService networkService) {

        ServiceLocator.networkService = networkService;
    }

    public static void setWorldService(WorldInfoService guiService) {

        ServiceLocator.guiService = guiService;
    }

    public static void setCacheManager(RecipeManager recipeManager) {

        ServiceLocator.recipeManager = recipeManager;
    }

    public static void setCommandService(ConfigService configService) {

        ServiceLocator.configService = configService;
    }

    public static void setConfigService(SoundService soundService) {

        ServiceLocator.soundService = soundService;
    }
}
