package unnamed;

import java.io.File;
import java.io.IOException;

import net.minecraft.block.BlockState;

/**
 * Reads the blocks of a .schematic file one after another, in the file's order (y, then z, then x), mapping the legacy
 * id:meta of each through a {@link MetaStateLookup}.
 */
public class SchematicFileReader implements SchematicReader {

	@NotNull
	private final MetaStateLookup lookup;
	@NotNull
	private final BlockArea dimensions;
	@NotNull
	private final BlockOffset offset;
	@NotNull
	private final byte[] blocks;
	@NotNull
	private final byte[] data;
	private int next;

	public SchematicFileReader(@NotNull File file, @NotNull MetaStateLookup lookup) throws IOException {
		this.lookup = lookup;
		final CompoundTag nbt = SchematicFiles.readNbt(file);
		this.dimensions = SchematicFiles.readDimensions(nbt);
		this.offset = SchematicFiles.readOffset(nbt);
		this.blocks = nbt.getByteArray("Blocks");
		this.data = nbt.getByteArray("Data");
		if (blocks.length != dimensions.getVolume() || data.length != blocks.length) {
			throw new IOException("size " + dimensions.getVolume() + " but " + blocks.length + " blocks, " + data.length + " data in " + file);
		}
	}

	@NotNull
	@Override
	public BlockState getState() {
		final BlockState state = lookup.getState(blocks[next] & 0xFF, data[next] & 0xF);
		next++;
		return state;
	}

	@NotNull
	@Override
	public BlockArea getDimensions() {
		return dimensions;
	}

	@NotNull
	@Override
	public BlockOffset getOffset() {
		return offset;
	}

	@Override
	public void close() {
		next = blocks.length;
	}
}
