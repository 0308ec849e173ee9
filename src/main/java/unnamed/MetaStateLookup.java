/*
 * Maps a block id and meta pair to a BlockState; BlockStateTable2 implements it with a packed
 * array index.
 */
package unnamed;

import net.minecraft.block.BlockState;

public interface MetaStateLookup {
    @NotNull
    BlockState getState(int id, int meta);
}
