/*
 * Known version names, with a lookup from the name string to the constant. The map is filled in a
 * static block once every constant exists, and fromName throws for any name it does not hold.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum MinecraftVersion implements IdentifiedKey {
	MC_1_7_10("1.7.10"),
	MC_1_8("1.8"),
	MC_1_8_8("1.8.8"),
	MC_1_8_9("1.8.9"),
	MC_1_9("1.9"),
	MC_1_9_4("1.9.4"),
	MC_1_10("1.10"),
	MC_1_10_2("1.10.2"),
	MC_1_11("1.11"),
	MC_1_11_2("1.11.2"),
	MC_1_12("1.12"),
	MC_1_12_1("1.12.1"),
	MC_1_12_2("1.12.2"),
	MC_1_13_2("1.13.2"),
	MC_1_14_2("1.14.2"),
	MC_1_14_3("1.14.3"),
	MC_1_14_4("1.14.4"),
	MC_1_15("1.15"),
	MC_1_15_1("1.15.1"),
	MC_1_15_2("1.15.2"),
	MC_1_16_1("1.16.1"),
	MC_1_16_2("1.16.2"),
	DEV("Dev1.16.1");

	/**
	 * Declared before the static block, which needs it non-null when filling it; the enum
	 * constants are created before either.
	 */
	private static final Map<String, MinecraftVersion> byName = new HashMap<>(values().length);

	static {
		for (final MinecraftVersion version : values()) {
			// Keyed by the version string, not the constant name: "1.8.8" maps to MC_1_8_8.
			byName.put(version.name, version);
		}
	}

	@NotNull
	private final String name;

	MinecraftVersion(@NotNull String versionName) { name = versionName; }

	@NotNull
	public static MinecraftVersion fromName(@NotNull String name) {
		MinecraftVersion version = byName.get(name);
		if (version == null) {
			throw new IllegalArgumentException("unknown version for name \"" + name + '"');
		}
		return version;
	}

	@NotNull
	public String getName() { return name; }

	@NotNull
	@Override
	public Object getUID() { return getName(); }

}
