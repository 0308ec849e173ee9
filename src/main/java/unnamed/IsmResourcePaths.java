package unnamed;

import java.io.File;

/**
 * The resource paths of the ISM application: assets under {@code /assets/ism/}, files in {@code ism-3} next to the jar
 * (the ISM process is started in the {@code mods} folder of Minecraft).
 */
public class IsmResourcePaths extends AbstractResourcePaths {

	@Override
	@NotNull
	public String getAppName() {
		return "ism";
	}

	@Override
	@NotNull
	public File getDataDirectory() {
		return new File(System.getProperty("user.dir"), "ism-3");
	}
}
