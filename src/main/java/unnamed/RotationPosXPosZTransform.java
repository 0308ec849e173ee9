/*
 * Swaps x and z around the origin and adds one to z; origin (0, 0, 6) and input (2, 1, 3) give (3,
 * 1, 9).
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class RotationPosXPosZTransform extends AbstractPositionTransform {

    RotationPosXPosZTransform(BlockPosition origin, BlockArea extent) {
        super(origin, extent);
    }


    @NotNull
    @Override
    public BlockPos translate(int x, int y, int z) {
        return new BlockPos(originX + z, originY + y, originZ + x + 1);
    }
}
