/*
 * Mirrors x within originX..originX+extentX-1 and leaves j and k unchanged; example: originX 10,
 * extentX 4 swaps 10 and 13.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformD extends AbstractPositionTransform {
    NoOpTransformD(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(2 * originX + extentX - 1 - i, j, k);
    }
}
