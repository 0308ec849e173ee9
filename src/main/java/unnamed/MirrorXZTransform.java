/*
 * Reflects x within originX to originX + extentX - 1 and z within originZ - extentZ + 1 to
 * originZ, and leaves y as given; with originX 0 and extentX 4, x 1 becomes 2.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class MirrorXZTransform extends AbstractPositionTransform {
    MirrorXZTransform(BlockPosition origin, BlockArea extent) {
        super(origin, extent);
    }

    @NotNull
    @Override
    public BlockPos translate(int x, int y, int z) {
        return new BlockPos(2 * originX + extentX - 1 - x, y, 2 * originZ - extentZ + 1 - z);
    }
}
