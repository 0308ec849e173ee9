/*
 * Initializable source of the full BlockState array; BlockStateTable2 copies each state to the
 * same index.
 */
package unnamed;

import net.minecraft.block.BlockState;

public interface BlockStateArrayProvider extends Initializable {
    @NotNull
    BlockState[] getStates();
}
