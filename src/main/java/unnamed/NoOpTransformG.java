/*
 * Mirrors both x and y within their origin-based extents and keeps k unchanged; example: originX
 * 0, extentX 2 swaps 0 and 1.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformG extends AbstractPositionTransform {
    NoOpTransformG(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(2 * originX + extentX - 1 - i, 2 * originY + extentY - 1 - j, k);
    }
}
