/*
 * Shifts a position by the origin only and ignores the extent; origin (5, 64, -3) and input (1, 0,
 * 2) give (6, 64, -1).
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class IdentityTransform extends AbstractPositionTransform {
    IdentityTransform(BlockPosition origin, BlockArea extent) {
        super(origin, extent);
    }

    @NotNull
    @Override
    public BlockPos translate(int x, int y, int z) {
        return new BlockPos(originX + x, originY + y, originZ + z);
    }
}
