/*
 * Declares the startup modules as LazyComponent instances, each with a name, an initialization
 * action and the modules it needs, then collects them in allModules. The static block first
 * initializes ServiceLocator's managers, services and proxies, because many modules are built
 * straight from a ServiceLocator getter whose result is taken at construction, while lambda
 * modules fetch what they need only when initialized. RemoteServiceInitializer bindings tie a
 * ServiceLocator service to the registry behind one module each, and windowModule lists most other
 * modules so the main window is started after them. startModules initializes a chosen list in
 * argument order.
 */
package unnamed;

import de.maggicraft.ism.ISMStarter;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

public final class ModuleBootstrap {
	private static final boolean DEBUG = false;
	/**
	 * A HashSet, so its iteration order has nothing to do with the order of the add calls at the
	 * end of the static block.
	 */
	public static final @NotNull Set<LazyComponent> allModules = new HashSet<>();

	public static final LazyComponent imcLoaderModule;

	public static final LazyComponent loggedInModule;

	public static final LazyComponent fontConstants;
	public static final LazyComponent colorConstants;
	public static final LazyComponent iconConstants;
	public static final LazyComponent miscConstants;
	public static final LazyComponent styleConstants;

	public static final LazyComponent loggerModule;
	public static final LazyComponent settingsModule;
	public static final LazyComponent scanCreatorsModule;
	public static final LazyComponent langModule;
	public static final LazyComponent configManagerModule;

	public static final LazyComponent analyticsModule;
	public static final LazyComponent viewManagerModule;
	public static final LazyComponent localManagerModule;

	public static final LazyComponent projectsModule;
	public static final LazyComponent creatorsModule;
	public static final LazyComponent storageModule;
	public static final LazyComponent placedModule;
	public static final LazyComponent projectListLoaderModule;
	public static final LazyComponent favoritesModule;
	public static final LazyComponent updateManagerModule;

	public static final LazyComponent mcSideStateModule;
	public static final LazyComponent boundingBoxModule;

	public static final LazyComponent placeStructureModule;
	public static final LazyComponent reposStructureModule;
	public static final LazyComponent removeStructureModule;
	public static final LazyComponent worldInfoModule;

	public static final LazyComponent areaModule;
	public static final LazyComponent scannerModule;
	public static final LazyComponent placeShapesModule;
	public static final LazyComponent shapesTablesModule;
	public static final LazyComponent shapesLookupModule;

	public static final LazyComponent windowModule;

	public static final LazyComponent loggerBinding;
	public static final LazyComponent mcBinding;
	public static final LazyComponent analyticsBinding;
	public static final LazyComponent viewBinding;
	public static final LazyComponent settingsBinding;
	public static final LazyComponent loggedInBinding;

	static {

		// Must run before any field below, since getters such as getCacheManager are called right
		// away to build modules.
		ServiceLocator.initManagers();

		ServiceLocator.initServices();

		ServiceLocator.initProxies();

		// A RemoteException from the selection manager is logged through the cache manager rather
		// than thrown, so a remote failure does not abort this module's initialization.
		imcLoaderModule = new LazyComponent(() -> {
			try {
				ServiceLocator.getSelectionManager().initialize();
			} catch (RemoteException exception) {
				ServiceLocator.getCacheManager().logRemoteException(exception);
			}
		}, "IMCLoaderServer");

		loggedInModule = new LazyComponent(() -> {

			// On each login the player's position and rotation index are pushed to both placement
			// views before the active views refresh, and the world window opens only when openWin
			// is set to "world"; logout just refreshes the views.
			ServiceLocator.getRecipeManager().addStateListener(LoginState.LOGGED_IN, () -> {
				final BlockPosition selection = ServiceLocator.getGuiService().getPlayerPosition();
				final int layer = ServiceLocator.getGuiService().getRotationIndex();
				StructureViewManager.placeStructurePanel.onSelected(selection, layer);
				StructureViewManager.placeShapeView.onSelected(selection, layer);
				StructureViewManager.refreshActiveViews();


				if (Settings2.openWin.isOption("world")) {
					ServiceLocator.getViewStateManager().show();
				}
			});
			ServiceLocator.getRecipeManager().addStateListener(LoginState.LOGGED_OUT, StructureViewManager::refreshActiveViews);
		}, "loggedManagerISM");

		fontConstants = new LazyComponent(() -> UiTheme.loadFonts(new DefaultFontSet()), "font_constants");
		colorConstants = new LazyComponent(() -> UiTheme.loadThemeColors(new DarkVaderTheme()), "color_constants");
		// The only theme module that needs ISMStarter.baseModule.
		iconConstants = new LazyComponent(() -> UiTheme.loadIcons(new DefaultIconSet()), "icon_constants", new LazyComponent[]{ISMStarter.baseModule});
		// Loads UI defaults and then creates the structures directory under the working directory;
		// the boolean from mkdirs is not checked, so a failure to create it goes unreported here.
		miscConstants = new LazyComponent(() -> {
			UiTheme.loadUiDefaults(new MiscConstants());
			final File structuresDir = new File(UiTheme.getWorkingDirectory(), Paths.STRUCTURES_DIR);
			// noinspection ResultOfMethodCallIgnored
			structuresDir.mkdirs();
		}, "misc_constants", new LazyComponent[]{iconConstants, colorConstants, fontConstants});

		styleConstants = new LazyComponent(() -> {
			// Installs TableStyle as the component styler before computing offsets, and only after
			// fonts, colors and icons are loaded.
			UiTheme.setComponentStyler(new TableStyle());
			SwingUtil.computeOffsets();
		}, "style_constants", new LazyComponent[]{fontConstants, colorConstants, iconConstants});

		// Built straight from the cache manager instance with ISMStarter.baseModule as its one
		// dependency; many service modules below depend on this one.
		loggerModule = new LazyComponent(ServiceLocator.getCacheManager(), "logger", ISMStarter.baseModule);
		// Reads setting.json from the UI working directory once the logger is up.
		settingsModule = new LazyComponent(() -> Settings2.initialize(new File(UiTheme.getWorkingDirectory(), "setting.json")), "settings", new LazyComponent[]{loggerModule});
		scanCreatorsModule = new LazyComponent(ServiceLocator.getItemManager(), "scan_creators", loggerModule);
		langModule = new LazyComponent(() -> {
			// The bundle must be loaded before translate("mark") supplies the locale, so these two
			// calls cannot swap.
			Translations.loadBundle(UiTheme.getLogFolderName(), "english");
			UiTheme.setLocale(Translations.translate("mark"));
		}, "lang", new LazyComponent[]{loggerModule});
		configManagerModule = new LazyComponent(ServiceLocator.getFeatureManager(), "config_manager", loggerModule);

		analyticsModule = new LazyComponent(() -> {
			// Opens the analytics settings file first, then registers the new AnalyticsManager as
			// ServiceLocator's logger before calling its initialize.
			Settings2.open(new File(UiTheme.getWorkingDirectory(), "setting_analytics.json"));
			final AnalyticsManager analyticsManager = AnalyticsManager.create();
			ServiceLocator.setLogger(analyticsManager);
			analyticsManager.initialize();
			UrlBuilder.init();

			// Each PROJECT_REMOVED payload is cast to StructureHandle and its path and pid go to
			// RemoveProjectTrack; a payload of another type throws ClassCastException here.
			ServiceLocator.getEventManager().addListener(EventType.PROJECT_REMOVED, payload -> {
				final StructureHandle handle = (StructureHandle) payload;
				RemoveProjectTrack.send(handle.getPath(), handle.getPid());
			});
		}, "analytics", new LazyComponent[]{langModule, configManagerModule});

		// Creates the StructureViewManager only after styles, language, settings and config are
		// ready.
		viewManagerModule = new LazyComponent(() -> ServiceLocator.setViewManager(new StructureViewManager()), "viewManager", new LazyComponent[]{styleConstants, langModule, settingsModule, configManagerModule});
		localManagerModule = new LazyComponent(() -> {
			// The clipboard manager is initialized before the listener is added; an ADD_LOCAL
			// event rebuilds the local structures panel only while that panel is active.
			ServiceLocator.getClipboardManager().initialize();
			ServiceLocator.getClipboardManager().addListener(LocalEvent.ADD_LOCAL, payload -> {
				if (StructureViewManager.isActive((LayerContainer) StructureViewManager.localStructuresPanel))
					StructureViewManager.localStructuresPanel.rebuild();
			});
		}, "local_manager", new LazyComponent[]{loggerModule});

		// Projects and creators come from their factory methods; storage, placed and the project
		// list loader are built on top of them.
		projectsModule = new LazyComponent(SourceSets::create, "projects", new LazyComponent[]{loggerModule});
		creatorsModule = new LazyComponent(CreatorSets::create, "creators", new LazyComponent[]{loggerModule});
		storageModule = new LazyComponent(ServiceLocator.getEventManager(), "storage", projectsModule);
		placedModule = new LazyComponent(ServiceLocator.getStructureManager(), "placed", new LazyComponent[]{projectsModule, creatorsModule});
		projectListLoaderModule = new LazyComponent(ServiceLocator.getTileManager(), "project_list_loader", new LazyComponent[]{projectsModule, viewManagerModule});
		favoritesModule = new LazyComponent(() -> {
			// Initialized before listeners are added; added and removed favorites send the same
			// URL and pid, differing only in the true or false flag.
			ServiceLocator.getBlockManager().initialize();

			ServiceLocator.getBlockManager().addListener(EventType.FAVORITE_ADDED, payload -> FavoriteTrack.send(payload.getUrl(), payload.getPid(), true));
			ServiceLocator.getBlockManager().addListener(EventType.FAVORITE_REMOVED, payload -> FavoriteTrack.send(payload.getUrl(), payload.getPid(), false));
		}, "favorites", new LazyComponent[]{projectsModule});

		updateManagerModule = new LazyComponent(ServiceLocator.getRenderManager(), "update_manager", new LazyComponent[]{analyticsModule, miscConstants, styleConstants});

		mcSideStateModule = new LazyComponent(ServiceLocator.getProjectManager(), "mcSideState", loggerModule);
		boundingBoxModule = new LazyComponent(ServiceLocator.getRenderService(), "boundingBox", loggerModule);

		placeStructureModule = new LazyComponent(ServiceLocator.getCommandService(), "placeStructure", loggerModule);
		reposStructureModule = new LazyComponent(ServiceLocator.getConfigService(), "reposStructure", loggerModule);
		removeStructureModule = new LazyComponent(ServiceLocator.getSoundService(), "removeStructure", loggerModule);
		// Unlike the neighbouring service modules, this one lists no dependencies.
		worldInfoModule = new LazyComponent(ServiceLocator.getGuiService(), "worldInfoManager");

		areaModule = new LazyComponent(ServiceLocator.getTileService(), "area", loggerModule);
		scannerModule = new LazyComponent(ServiceLocator.getNetworkService(), "scanner", loggerModule);
		placeShapesModule = new LazyComponent(ServiceLocator.getProxyService(), "placeShapes", loggerModule);
		shapesTablesModule = new LazyComponent(ServiceLocator.getEffectService(), "shapesTables", loggerModule);
		shapesLookupModule = new LazyComponent(ServiceLocator.getSelectionService(), "shapesTables", loggerModule);

		windowModule = new LazyComponent(() -> {
			// Does nothing unless openWin is set to "start"; otherwise it installs the component
			// inspector and initializes the view-state manager before showing it.
			if (Settings2.openWin.isOption("start")) {
				ComponentInspector.install();
				ServiceLocator.getViewStateManager().initialize();
				ServiceLocator.getViewStateManager().show();
			}
		}, "window", new LazyComponent[]{miscConstants, styleConstants, settingsModule, localManagerModule, creatorsModule, storageModule, placedModule, projectListLoaderModule, favoritesModule, updateManagerModule, scanCreatorsModule, areaModule, placeShapesModule, shapesTablesModule, removeStructureModule, reposStructureModule, placeStructureModule, scannerModule, boundingBoxModule, shapesLookupModule});

		// Each binding is created with the registry, one ServiceLocator service and the module it
		// depends on.
		loggerBinding = new RemoteServiceInitializer(ServiceLocator.getRegistry(), ServiceLocator.getItemService(), loggerModule);
		mcBinding = new RemoteServiceInitializer(ServiceLocator.getRegistry(), ServiceLocator.getWorldService(), loggerModule);
		analyticsBinding = new RemoteServiceInitializer(ServiceLocator.getRegistry(), ServiceLocator.getToolService(), analyticsModule);
		viewBinding = new RemoteServiceInitializer(ServiceLocator.getRegistry(), ServiceLocator.getViewService(), viewManagerModule);
		settingsBinding = new RemoteServiceInitializer(ServiceLocator.getRegistry(), ServiceLocator.getCacheService(), settingsModule);
		loggedInBinding = new RemoteServiceInitializer(ServiceLocator.getRegistry(), ServiceLocator.getRecipeService(), loggedInModule);

		allModules.add(imcLoaderModule);

		allModules.add(fontConstants);
		allModules.add(colorConstants);
		allModules.add(iconConstants);
		allModules.add(miscConstants);
		allModules.add(styleConstants);

		allModules.add(viewManagerModule);
		allModules.add(loggerModule);
		allModules.add(settingsModule);
		allModules.add(langModule);
		allModules.add(analyticsModule);
		allModules.add(localManagerModule);

		allModules.add(projectsModule);
		allModules.add(creatorsModule);
		allModules.add(storageModule);
		allModules.add(placedModule);
		allModules.add(projectListLoaderModule);
		allModules.add(favoritesModule);
		allModules.add(updateManagerModule);

		allModules.add(windowModule);

		allModules.add(configManagerModule);
		allModules.add(mcSideStateModule);
		allModules.add(worldInfoModule);
		allModules.add(placeStructureModule);
		allModules.add(reposStructureModule);
		allModules.add(removeStructureModule);
		allModules.add(areaModule);
		allModules.add(scannerModule);
		allModules.add(placeShapesModule);
		allModules.add(shapesTablesModule);
		allModules.add(boundingBoxModule);

		allModules.add(loggerBinding);
		allModules.add(analyticsBinding);
		allModules.add(viewBinding);
		allModules.add(settingsBinding);

		allModules.add(mcBinding);
		allModules.add(loggedInBinding);
		allModules.add(loggedInModule);
		allModules.add(scanCreatorsModule);
		allModules.add(shapesLookupModule);
	}

	/**
	 * Calls initialize on each module in the order given; no arguments does nothing, a null
	 * element throws NullPointerException, and an exception from one module stops the rest.
	 */
	public static void startModules(final LazyComponent... modules) {
		for (final LazyComponent module : modules) {
			module.initialize();
		}
	}

	private ModuleBootstrap() {}
}
