package unnamed;

import de.maggicraft.ism.ISMStarter;

import java.io.File;

/**
 * What the tests set up as the program does: the working directory (as ISMStarter.baseModule sets it), the project
 * database (ModuleBootstrap's projects and creators modules, loaded once) and the stores (ServiceLocator.initManagers)
 * with their logger.
 */
final class TestSetup {
	private TestSetup() {}

	/** Works in dir: the stores are created anew and keep their files there. */
	static synchronized void workIn(File dir) {
		ISMStarter.baseModule.initialize(); // once: the directory of a real run, replaced here
		UiTheme.loadPaths(new IsmResourcePaths() {
			@Override
			public File getDataDirectory() {
				return dir;
			}
		});
		ModuleBootstrap.projectsModule.initialize();
		ModuleBootstrap.creatorsModule.initialize();
		// The stores are created only after loadPaths, so their files go to dir and not to the
		// working directory of a real run.
		ServiceLocator.initManagers();
		ServiceLocator.getCacheManager().initialize();
	}
}
