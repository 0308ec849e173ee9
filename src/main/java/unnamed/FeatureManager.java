package unnamed;

/**
 * The versions and the mod id the ISM side runs with, read from {@code config.json}.
 */
public interface FeatureManager extends Initializable, ArtifactName {

	@NotNull
	String getMinecraftVersion();

	@NotNull
	String getIsmVersion();

	@NotNull
	String getModId();

	@NotNull
	@Override
	default String getMcVersion() { return getMinecraftVersion(); }

	@NotNull
	@Override
	default String getModVersion() { return getIsmVersion(); }

	@NotNull
	@Override
	default String getModPrefix() { return getModId(); }

	@NotNull
	default String getName() { return getModPrefix() + '-' + getFullVersion(); }
}
