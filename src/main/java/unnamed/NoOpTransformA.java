/*
 * Maps i,j,k to originX+extentX-1-i, originY+j, originZ+k-extentZ+1; example: originX 10, extentX
 * 4, i 0 gives x 13.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class NoOpTransformA extends AbstractPositionTransform {
    NoOpTransformA(BlockPosition corner, BlockArea size) {
        super(corner, size);
    }

    @NeverNull @Override public BlockPos translate(int i, int j, int k) {
        return new BlockPos(originX + extentX - 1 - i, originY + j, originZ + k - extentZ + 1);
    }
}
