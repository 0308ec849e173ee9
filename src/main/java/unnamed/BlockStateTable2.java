/*
 * Table of BlockStates addressed by block id and meta. It holds either empty slots of a given size
 * or the provider's states, each passed through a StateTranslator and kept at its own index.
 */
package unnamed;

import de.maggicraft.ism.ISMMain;

import net.minecraft.block.BlockState;

public class BlockStateTable2 implements MetaStateLookup {
    /**
     * Zero-length table, so any lookup on it throws ArrayIndexOutOfBoundsException.
     */
    public static final BlockStateTable2 EMPTY = new BlockStateTable2(0);
    @NotNull
    private final BlockState[] states;

    public BlockStateTable2(int size) {
        this.states = new BlockState[size];
    }

    public BlockStateTable2(@NotNull StateTranslator stateMapping) {
        BlockState[] blockStates = ISMMain.getBlockStateProvider().getStates();
        this.states = new BlockState[blockStates.length];
        for (int i = 0; i < blockStates.length; i++) {
            states[i] = stateMapping.translate(blockStates[i]);
        }
    }

    //id and meta are packed into one index: id * 16 + meta
    @NotNull
    @Override
    public BlockState getState(int id, int meta) {
        // A meta above 15 spills into the next id: id 1 with meta 16 reads slot 32, the same slot
        // as id 2 with meta 0.
        return states[id << 4 | meta];
    }
}
