// Stands in for Minecraft's Registry: the game's registered blocks.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Registry<T extends ForgeRegistryEntry<T>> implements Iterable<T> {

	/** BLOCK */
	public static final Registry<Block> field_212618_g = new Registry<>();

	static {
		Blocks.bootstrap();
	}

	private final List<T> entries = new ArrayList<>();

	public void add(T entry) {
		this.entries.add(entry);
	}

	/** The entry with this registry name ("minecraft:stone"), or null. */
	public T get(String name) {
		for (T entry : this.entries) {
			if (name.equals(entry.getRegistryName())) {
				return entry;
			}
		}
		// Null when absent; Minecraft's block registry gives air.
		return null;
	}

	@Override
	public Iterator<T> iterator() {
		return this.entries.iterator();
	}
}
