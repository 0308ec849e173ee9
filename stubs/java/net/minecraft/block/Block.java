// Stands in for Minecraft's Block.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.material.Material;
import net.minecraft.state.StateContainer;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {

	private final StateContainer<Block, BlockState> stateContainer;

	public Block(Properties properties) {
		// The properties are ignored here, so the block gets a single state with no properties;
		// Minecraft's Block takes its material, hardness and other settings from them.
		this(new TreeMap<>());
	}

	/** A block whose states are every combination of the given property values; the first is the default state. */
	Block(Map<String, String[]> properties) {
		List<BlockState> states = new ArrayList<>();
		addStates(states, new ArrayList<>(properties.keySet()), properties, new TreeMap<>());
		this.stateContainer = new StateContainer<>(states);
	}

	private void addStates(List<BlockState> states, List<String> names, Map<String, String[]> properties, TreeMap<String, String> values) {
		if (values.size() == names.size()) {
			states.add(new BlockState(this, new TreeMap<>(values)));
			return;
		}
		String name = names.get(values.size());
		for (String value : properties.get(name)) {
			values.put(name, value);
			addStates(states, names, properties, values);
			values.remove(name);
		}
	}

	/** getStateContainer */
	public StateContainer<Block, BlockState> func_176194_O() {
		return this.stateContainer;
	}

	/** getDefaultState */
	public BlockState func_176223_P() {
		return this.stateContainer.func_177619_a().get(0);
	}

	@Override
	public String toString() {
		return "Block{" + getRegistryName() + '}';
	}

	public static class Properties {

		private Properties() {}

		/** create */
		public static Properties func_200945_a(Material material) {
			return new Properties();
		}
	}
}
