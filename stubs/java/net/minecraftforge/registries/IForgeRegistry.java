// Stands in for Forge's IForgeRegistry: the registry a registry event hands to a mod.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {

	void register(V value);
}
