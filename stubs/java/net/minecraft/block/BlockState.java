// Stands in for Minecraft's BlockState: one block with one value per property; one instance per state.
package net.minecraft.block;

import java.util.Map;
import java.util.StringJoiner;

public class BlockState {

	private final Block block;

	private final Map<String, String> values;

	BlockState(Block block, Map<String, String> values) {
		this.block = block;
		this.values = values;
	}

	/** getBlock */
	public Block func_177230_c() {
		return this.block;
	}

	/** Minecraft's form: {@code Block{minecraft:oak_door}[facing=east,half=upper,...]}, properties sorted by name. */
	@Override
	public String toString() {
		if (this.values.isEmpty()) {
			return this.block.toString();
		}
		StringJoiner joiner = new StringJoiner(",", "[", "]");
		this.values.forEach((key, value) -> joiner.add(key + '=' + value));
		return this.block + joiner.toString();
	}
}
