/*
 * Maps one BlockState to another; BlockStateTable2 applies it to every provided state.
 */
package unnamed;

import net.minecraft.block.BlockState;

public interface StateTranslator {
    @NotNull
    BlockState translate(@NotNull BlockState state);
}
