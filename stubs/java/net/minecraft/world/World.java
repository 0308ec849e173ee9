// Stands in for Minecraft's World: block states kept by position in memory (air where none was set).
package net.minecraft.world;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.SaveHandler;

public class World implements IWorld {

	/** isRemote */
	public final boolean field_72995_K;

	private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();

	private final SaveHandler saveHandler;

	private final long seed;

	public World(File saveDirectory, long seed, boolean remote) {
		saveDirectory.mkdirs(); // a loaded world has its save directory
		this.saveHandler = new SaveHandler(saveDirectory);
		this.seed = seed;
		this.field_72995_K = remote;
	}

	/** setBlockState */
	public boolean func_175656_a(BlockPos pos, BlockState state) {
		// Only the map changes; Minecraft's version also notifies neighbours and clients.
		if (state == Blocks.field_150350_a.func_176223_P()) {
			return this.blocks.remove(pos) != null;
		}
		return !state.equals(this.blocks.put(pos, state));
	}

	/** getBlockState */
	public BlockState func_180495_p(BlockPos pos) {
		return this.blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
	}

	/** getSeed */
	public long func_72905_C() {
		return this.seed;
	}

	/** getSaveHandler */
	public SaveHandler func_217485_w() {
		return this.saveHandler;
	}
}
