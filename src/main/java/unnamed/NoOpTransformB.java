/*
 * Swaps the horizontal axes: x runs backwards from originX+extentZ-1 as k grows, and z runs as
 * originZ-i.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformB extends AbstractPositionTransform {
    NoOpTransformB(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(originX + extentZ - 1 - k, originY + j, originZ - i);
    }
}
