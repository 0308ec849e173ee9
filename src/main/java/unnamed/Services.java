/*
 * Acts as a static service locator for the mod side: each field holds one shared service that is
 * read and replaced through matching static accessors. Several fields start with default
 * implementations when the class loads, the rest stay null until their setter runs, and reset
 * nulls a group of services and disconnects the settings log target. ismDirectory is fixed once at
 * class load from the detected operating system.
 */
package unnamed;

import java.io.File;
import java.rmi.registry.Registry;

import org.apache.logging.log4j.Logger;

public final class Services {

	/**
	 * Resolved once at class load; for example, on a system that is neither Windows nor Mac with
	 * user.home H, it is H/.minecraft/mods/ism-3.
	 */
	public static final File ismDirectory = new File(getMinecraftDirectory(), "mods/ism-3");

	private static Registry registry;

	private static RemoteConnection connection;

	/**
	 * Starts as a RemoteSideLogger and is never nulled by reset, which only disconnects it;
	 * getSettings stays non-null unless setSettings is given null.
	 */
	private static @NotNull LogTarget settings = new RemoteSideLogger();

	private static WorldInfoProvider session;

	private static AbstractModInitializer starter;

	/**
	 * Has no setter and reset leaves it alone, so it keeps its initial instance for the class's
	 * lifetime.
	 */
	private static AppStateManager clock = new IsmStateWatcher();

	private static Menu menu;

	private static AnalyticsTracker analytics = new AnalyticsTrackerImpl();

	private static ViewManager viewManager = new RemoteViewManagerClient();

	private static Analytics projectManager = new AnalyticsClient();

	private static ResourcePaths minecraftAnalytics = new RemoteSettingsProxy();

	/**
	 * Null until setLogger runs; ShellLauncher calls getLogger().warn and fatal directly, so the
	 * logger must be set before those run.
	 */
	private static Logger logger;

	private static TileEntityProvider bridge;

	private static Initializable mainModule;

	private static Initializable backupModule;

	/**
	 * Like sideState, has no setter; once reset nulls it, its getter returns null from then on.
	 */
	private static Lifecycle worldInfo = new LifecycleImpl();

	private static SideLifecycle placement;

	private static WorldInfoRemote favorites = new WorldInfoRemoteImpl();

	private static UpdateChecker updateChecker = new UpdateCheckerImpl();

	private static BoundingBoxHandler helper;

	private static BoundingBoxDelegate statusTracker = new BoundingBoxDelegate();

	private static IsmSideState sideState = new IsmSideStateImpl();

	private static ArtifactName dispatcher;

	private static RemotePlacer projectStore;

	private static FileSystem fileSystem;


	private static StructureCache structureCache;


	private static ScannerRemote scanCache;


	private static PlaceShapesRemote mapStore;


	private static ShapesTablesRemote workspace;

	/**
	 * Nulls sixteen service fields, then disconnects the settings target; registry, connection,
	 * session, starter, clock, menu, logger, bridge, helper, dispatcher and the main and backup
	 * modules are left as they are, so their getters keep returning the old objects.
	 */
	public static void reset() {
		analytics = null;
		viewManager = null;
		projectManager = null;
		minecraftAnalytics = null;
		worldInfo = null;
		placement = null;
		favorites = null;
		updateChecker = null;
		statusTracker = null;
		sideState = null;
		projectStore = null;
		fileSystem = null;
		structureCache = null;
		scanCache = null;
		mapStore = null;
		workspace = null;
		// Runs last, so if disconnect throws, the fields above are already null.
		settings.disconnect();
	}

	/**
	 * Picks the usual game folder: .minecraft under AppData on Windows, Library/Application
	 * Support/Minecraft under the home directory on Mac, and .minecraft under the home directory
	 * elsewhere.
	 */
	private static File getMinecraftDirectory() {
		if (OperatingSystem.detect() == OperatingSystem.OS_WINDOWS)
			return new File(System.getenv("AppData"), ".minecraft/");
		if (OperatingSystem.detect() == OperatingSystem.OS_MAC)
			return new File(new File(System.getProperty("user.home")), "Library/Application Support/Minecraft/");
		return new File(System.getProperty("user.home"), ".minecraft/");
	}

	private Services() {
	}

	/**
	 * Null until setRegistry runs; CoreModules reads it once when that class initializes.
	 */
	public static Registry getRegistry() {
		return Services.registry;
	}

	public static void setRegistry(final Registry registry) {
		Services.registry = registry;
	}

	public static RemoteConnection getConnection() {
		return Services.connection;
	}

	public static void setConnection(final RemoteConnection connection) {
		Services.connection = connection;
	}

	public static LogTarget getSettings() {
		return Services.settings;
	}

	public static void setSettings(final LogTarget settings) {
		Services.settings = settings;
	}

	/**
	 * Null until setSession runs; WrapperItem reads the player position from it on every second
	 * swing.
	 */
	public static WorldInfoProvider getSession() {
		return Services.session;
	}

	public static void setSession(final WorldInfoProvider session) {
		Services.session = session;
	}

	/**
	 * Returns null after reset until setAnalytics is called again; the same holds for the other
	 * getters whose fields reset nulls.
	 */
	public static AnalyticsTracker getAnalytics() {
		return analytics;
	}

	public static void setAnalytics(final AnalyticsTracker analytics) {
		Services.analytics = analytics;
	}

	public static SideLifecycle getPlacement() {
		return Services.placement;
	}

	public static void setPlacement(final SideLifecycle placement) {
		Services.placement = placement;
	}

	public static WorldInfoRemote getFavorites() {
		return Services.favorites;
	}

	public static void setFavorites(final WorldInfoRemote favorites) {
		Services.favorites = favorites;
	}

	public static BoundingBoxDelegate getStatusTracker() {
		return Services.statusTracker;
	}

	public static void setStatusTracker(final BoundingBoxDelegate statusTracker) {
		Services.statusTracker = statusTracker;
	}

	public static RemotePlacer getProjectStore() {
		return Services.projectStore;
	}

	public static void setProjectStore(final RemotePlacer projectStore) {
		Services.projectStore = projectStore;
	}

	public static FileSystem getFileSystem() {
		return Services.fileSystem;
	}

	public static void setFileSystem(final FileSystem fileSystem) {
		Services.fileSystem = fileSystem;
	}

	public static StructureCache getStructureCache() {
		return Services.structureCache;
	}

	public static void setStructureCache(final StructureCache structureCache) {
		Services.structureCache = structureCache;
	}

	public static UpdateChecker getUpdateChecker() {
		return Services.updateChecker;
	}

	public static void setUpdateChecker(final UpdateChecker updateChecker) {
		Services.updateChecker = updateChecker;
	}

	public static ScannerRemote getScanCache() {
		return Services.scanCache;
	}

	public static void setScanCache(final ScannerRemote scanCache) {
		Services.scanCache = scanCache;
	}

	public static PlaceShapesRemote getMapStore() {
		return Services.mapStore;
	}

	public static void setMapStore(final PlaceShapesRemote mapStore) {
		Services.mapStore = mapStore;
	}

	public static ShapesTablesRemote getWorkspace() {
		return Services.workspace;
	}

	public static void setWorkspace(final ShapesTablesRemote workspace) {
		Services.workspace = workspace;
	}

	public static ViewManager getViewManager() {
		return viewManager;
	}

	public static void setViewManager(final ViewManager viewManager) {
		Services.viewManager = viewManager;
	}

	public static Analytics getProjectManager() {
		return projectManager;
	}

	public static void setProjectManager(final Analytics projectManager) {
		Services.projectManager = projectManager;
	}

	public static BoundingBoxHandler getHelper() {
		return Services.helper;
	}

	public static void setHelper(final BoundingBoxHandler helper) {
		Services.helper = helper;
	}

	public static ArtifactName getDispatcher() {
		return dispatcher;
	}

	public static void setDispatcher(final ArtifactName dispatcher) {
		Services.dispatcher = dispatcher;
	}

	public static ResourcePaths getMinecraftAnalytics() {
		return minecraftAnalytics;
	}

	public static void setMinecraftAnalytics(final ResourcePaths minecraftAnalytics) {
		Services.minecraftAnalytics = minecraftAnalytics;
	}

	public static AbstractModInitializer getStarter() {
		return Services.starter;
	}

	public static void setStarter(final AbstractModInitializer starter) {
		Services.starter = starter;
	}

	public static Initializable getMainModule() {
		return mainModule;
	}

	public static void setMainModule(final Initializable mainModule) {
		Services.mainModule = mainModule;
	}

	public static Initializable getBackupModule() {
		return backupModule;
	}

	public static void setBackupModule(final Initializable backupModule) {
		Services.backupModule = backupModule;
	}

	public static TileEntityProvider getBridge() {
		return bridge;
	}

	public static void setBridge(final TileEntityProvider bridge) {
		Services.bridge = bridge;
	}

	public static AppStateManager getClock() {
		return Services.clock;
	}

	public static IsmSideState getSideState() {
		return Services.sideState;
	}

	public static Lifecycle getWorldInfo() {
		return Services.worldInfo;
	}

	public static Menu getMenu() {
		return menu;
	}

	public static void setMenu(final Menu menu) {
		Services.menu = menu;
	}

	public static void setLogger(final Logger logger) {
		Services.logger = logger;
	}

	public static Logger getLogger() {
		return Services.logger;
	}
}
