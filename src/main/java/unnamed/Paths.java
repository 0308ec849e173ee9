/*
 * Deprecated path and suffix constants built from fixed strings; the directory constants use the
 * platform's file separator.
 */
package unnamed;

import java.io.File;

@Deprecated
public final class Paths {
	/**
	 * "\" on Windows, "/" elsewhere.
	 */
	public static final String SEPARATOR = File.separator;

	public static final String DEFAULT_HOME = "/Users/alex/";
	/**
	 * Built by concatenation from DEFAULT_HOME, so this and ISM_DIR follow any change to it.
	 */
	public static final String MINECRAFT_DIR = DEFAULT_HOME + "Library/Application Support/Minecraft/";
	public static final String ISM_DIR = DEFAULT_HOME + "ISM/";
	public static final String SCHEMATIC_URL_BASE = "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/";
	public static final String ZIP_SUFFIX = ".zip";
	public static final String Z_SUFFIX = ".z";

	public static final String STRUCTURES_DIR = "structures" + SEPARATOR;

	private Paths() { }
}
