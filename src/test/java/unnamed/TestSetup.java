package unnamed;

import java.io.File;

/**
 * What the tests set up as the program does: the working directory (as ISMStarter.baseModule sets it), the project
 * database (SourceSets::create, CreatorSets::create, once: its tables are static) and the stores
 * (ServiceLocator.initManagers) with their logger.
 */
final class TestSetup {
	private static boolean loaded;

	private TestSetup() {}

	/** Works in dir: the stores are created anew and keep their files there. */
	static synchronized void workIn(File dir) {
		useDirectory(dir);
		if (!loaded) {
			loaded = true;
			SourceSets.create();
			CreatorSets.create();
			// loading Projects starts ModuleBootstrap and ISMStarter.baseModule, which set the directory of a real run
			Projects.countEntries();
			useDirectory(dir);
		}
		ServiceLocator.initManagers();
		ServiceLocator.getCacheManager().initialize();
	}

	private static void useDirectory(File dir) {
		UiTheme.loadPaths(new IsmResourcePaths() {
			@Override
			public File getDataDirectory() {
				return dir;
			}
		});
	}
}
