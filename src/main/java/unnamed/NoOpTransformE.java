/*
 * Mirrors y within originY..originY+extentY-1 and leaves i and k unchanged; example: originY 60,
 * extentY 3 swaps 60 and 62.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformE extends AbstractPositionTransform {
    NoOpTransformE(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(i, 2 * originY + extentY - 1 - j, k);
    }
}
