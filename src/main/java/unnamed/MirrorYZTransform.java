/*
 * Reflects y within originY to originY + extentY - 1 and z within originZ - extentZ + 1 to
 * originZ, and leaves x as given; with originY 60 and extentY 5, y 60 becomes 64.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class MirrorYZTransform extends AbstractPositionTransform {
    MirrorYZTransform(BlockPosition origin, BlockArea extent) {
        super(origin, extent);
    }

    @NotNull
    @Override
    public BlockPos translate(int x, int y, int z) {
        return new BlockPos(x, 2 * originY + extentY - 1 - y, 2 * originZ - extentZ + 1 - z);
    }
}
