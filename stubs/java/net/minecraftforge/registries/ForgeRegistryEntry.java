// Stands in for Forge's ForgeRegistryEntry: an object with a registry name.
package net.minecraftforge.registries;

public abstract class ForgeRegistryEntry<V> {

	private String registryName;

	@SuppressWarnings("unchecked")
	public final V setRegistryName(String name) {
		this.registryName = name.indexOf(':') < 0 ? "minecraft:" + name : name;
		return (V) this;
	}

	public final String getRegistryName() {
		return this.registryName;
	}
}
