/*
 * Offsets i and j from the origin and runs z backwards as originZ-k; example: originZ 5, k 2 gives
 * z 3.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformC extends AbstractPositionTransform {
    NoOpTransformC(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(originX + i, originY + j, originZ - k);
    }
}
