/*
 * Reads config.json from the classpath when initialize runs. It sets each ToolFeature's basic
 * switch from the boolean stored under that feature's key and enables every feature for projects.
 * It then keeps the Mc version, Ism version and mod id strings for the getters. An IO or parse
 * failure is reported to the cache manager.
 */
package unnamed;

import static unnamed.ManifestKey.ISM_VERSION;
import static unnamed.ManifestKey.MINECRAFT_VERSION;
import static unnamed.ManifestKey.MOD_ID;
import static unnamed.TagReader.getBoolean;
import static unnamed.TagReader.getString;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Liest die Konfiguration aus {@code config.json} und setzt die verfügbaren Funktionen.
 */
public class LangConfig
implements FeatureManager
{
	/**
	 * Assigned only by initialize after the feature loop, so they stay null before it runs or when
	 * reading fails.
	 */
	private String minecraftVersion, ismVersion, modId;

	@Override
	public void initialize()
	{
		try {
			InputStream stream = LangConfig.class.getResourceAsStream("/assets/ism/lang/config.json");
			JSONObject tag = (JSONObject) new JSONParser().parse(new InputStreamReader(stream));

			for (ToolFeature item : ToolFeature.values()) {
				item.setBasicEnabled(getBoolean(tag, item));
				item.setProjectEnabled(true);
			}

			// Loads the information contained in the json file
			this.minecraftVersion = getString(tag, MINECRAFT_VERSION);
			this.ismVersion = getString(tag, ISM_VERSION);
			this.modId = getString(tag, MOD_ID);
		} catch (IOException | ParseException e) {
			ServiceLocator.getCacheManager().reportException(e);
		}
	}

	@NotNull
	@Override
	public String getMinecraftVersion()
	{
		return minecraftVersion;
	}

	@NotNull
	@Override
	public String getIsmVersion()
	{
		return ismVersion;
	}

	@NotNull
	@Override
	public String getModId()
	{
		return modId;
	}
}
