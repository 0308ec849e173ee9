/*
 * Looks up the BlockState named by a BlockPropertyValue.
 */
package unnamed;

import net.minecraft.block.BlockState;

public interface StateResolver {
    @NotNull
    BlockState resolveState(@NotNull BlockPropertyValue name);
}
