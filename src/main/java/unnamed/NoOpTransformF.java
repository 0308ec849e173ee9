/*
 * Mirrors z within originZ-extentZ+1..originZ and leaves i and j unchanged; example: originZ 10,
 * extentZ 4 swaps 10 and 7.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformF extends AbstractPositionTransform {
    NoOpTransformF(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(i, j, 2 * originZ - extentZ + 1 - k);
    }
}
