/*
 * Maps three int coordinates to a BlockPos; the transform classes and the composed lambda in
 * StructureTransformFactory implement it.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

public interface PositionTranslator {
    @NotNull
    BlockPos translate(int x, int y, int z);
}
