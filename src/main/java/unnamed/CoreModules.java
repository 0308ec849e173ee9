/*
 * Gathers named LazyComponent modules and RemoteServiceInitializer bindings, each built from an
 * object fetched from Services, into the shared allModules set. Everything is created in static
 * initializers, so each Services getter here is read once, the first time CoreModules is touched,
 * and the modules receive whatever instances are set at that moment.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class CoreModules {
	/**
	 * A HashSet, so iterating it does not follow the order of the add calls below.
	 */
	public static final Set<LazyComponent> allModules = new HashSet<>();

	public static final LazyComponent loggerModule = new LazyComponent(Services.getSettings(), "logger");
	public static final LazyComponent ismSideStateModule = new LazyComponent(Services.getClock(), "ismSideState");
	public static final LazyComponent loggedInManagerModule = new LazyComponent(Services.getAnalytics(), "loggedManagerISM");
	public static final LazyComponent viewManagerModule = new LazyComponent(Services.getViewManager(), "viewManager");
	public static final LazyComponent settingsModule = new LazyComponent(Services.getMinecraftAnalytics(), "settings");
	public static final LazyComponent analyticsModule = new LazyComponent(Services.getProjectManager(), "minecraftAnalytics");
	public static final LazyComponent mapBlockStatesModule = new LazyComponent(Services.getMainModule(), "mapBlockStates");
	/**
	 * The only module here given other modules, settingsModule and loggedInManagerModule, as extra
	 * constructor arguments.
	 */
	public static final LazyComponent loggedManagerMCModule = new LazyComponent(Services.getBackupModule(), "loggedManagerMC", settingsModule, loggedInManagerModule);

	/**
	 * Each binding pairs the Services registry with one service object; the registry is whatever
	 * setRegistry stored before this class initialized, and is null if nothing was stored yet.
	 */
	public static final RemoteServiceInitializer sideStateBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getSideState());
	public static final RemoteServiceInitializer placementBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getFavorites());
	public static final RemoteServiceInitializer scannerBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getScanCache());
	public static final RemoteServiceInitializer projectBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getProjectStore());
	public static final RemoteServiceInitializer structureBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getFileSystem());
	public static final RemoteServiceInitializer updateBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getStructureCache());
	public static final RemoteServiceInitializer statusBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getStatusTracker());
	public static final RemoteServiceInitializer mapBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getUpdateChecker());
	public static final RemoteServiceInitializer mapStateBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getMapStore());
	public static final RemoteServiceInitializer fileBinding = new RemoteServiceInitializer(Services.getRegistry(), Services.getWorkspace());

	static {
		// Filled only after every field above exists, since static initializers run in textual
		// order and an earlier add would see a null field.
		allModules.add(ismSideStateModule);
		allModules.add(loggerModule);
		allModules.add(loggedInManagerModule);
		allModules.add(viewManagerModule);
		allModules.add(settingsModule);
		allModules.add(analyticsModule);
		allModules.add(mapBlockStatesModule);
		allModules.add(loggedManagerMCModule);

		allModules.add(placementBinding);
		allModules.add(scannerBinding);
		allModules.add(projectBinding);
		allModules.add(structureBinding);
		allModules.add(updateBinding);
		allModules.add(statusBinding);
		allModules.add(mapBinding);
		allModules.add(mapStateBinding);
		allModules.add(fileBinding);
	}

	private CoreModules() {}
}
