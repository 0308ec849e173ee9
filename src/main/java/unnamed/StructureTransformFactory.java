/*
 * Builds one PositionTranslator from an origin, an area, a rotation direction and a mirror mode.
 * Two EnumMaps hold a factory for every direction and every mirror mode, filled once in the static
 * block. The result is either the rotation transform alone or a lambda that rotates first and then
 * mirrors the rotated position.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.util.math.BlockPos;

public class StructureTransformFactory {
    private static final Map<RotationDirection, BiFunction<BlockPosition, BlockArea, PositionTranslator>> rotationHandlers = new EnumMap<>(RotationDirection.class);
    private static final Map<MirrorMode, BiFunction<BlockPosition, BlockArea, PositionTranslator>> mirrorHandlers = new EnumMap<>(MirrorMode.class);

    static {
        rotationHandlers.put(RotationDirection.POS_X_POS_Z, TransformFactory::createRotationPosXPosZ);
        rotationHandlers.put(RotationDirection.POS_X_NEG_Z, TransformFactory::createRotationPosXNegZ);
        rotationHandlers.put(RotationDirection.NEG_X_POS_Z, TransformFactory::createRotationNegXPosZ);
        rotationHandlers.put(RotationDirection.NEG_X_NEG_Z, TransformFactory::createRotationNegXNegZ);

        mirrorHandlers.put(MirrorMode.NO_MIRROR, (origin, dimensions) -> BlockPos::new);
        mirrorHandlers.put(MirrorMode.MIRROR_X, TransformFactory::createMirrorX);
        mirrorHandlers.put(MirrorMode.MIRROR_Y, TransformFactory::createMirrorY);
        mirrorHandlers.put(MirrorMode.MIRROR_Z, TransformFactory::createMirrorZ);
        mirrorHandlers.put(MirrorMode.MIRROR_X_Y, TransformFactory::createMirrorXY);
        mirrorHandlers.put(MirrorMode.MIRROR_X_Z, TransformFactory::createMirrorXZ);
        mirrorHandlers.put(MirrorMode.MIRROR_Y_Z, TransformFactory::createMirrorYZ);
        mirrorHandlers.put(MirrorMode.MIRROR_X_Y_Z, TransformFactory::createMirrorXYZ);
    }

    @NotNull
    public static PositionTranslator createTransform(@NotNull BlockPosition origin, @NotNull BlockArea dimensions, @NotNull RotationDirection direction, @NotNull MirrorMode mirror) {
        // Every direction has an entry, so get never returns null here for a non-null direction.
        PositionTranslator rotationTransform = rotationHandlers.get(direction).apply(origin, dimensions);
        if (mirror == MirrorMode.NO_MIRROR) {
            return rotationTransform;
        } else {
            // Even ordinals, POS_X_POS_Z and NEG_X_POS_Z, give the mirror an area built from
            // getSizeZ, getSizeY and getSizeX in that order; odd ordinals pass the area unchanged.
            PositionTranslator mirrorTransform = mirrorHandlers.get(mirror).apply(origin, direction.ordinal() % 2 == 0
                    ? new Dimension2(dimensions.getSizeZ(), dimensions.getSizeY(), dimensions.getSizeX()) : dimensions);
            // Each call rotates and then mirrors. The mirror gets the caller's origin, not the
            // shifted origin that a rotation factory may build.
            return (x, y, z) -> {
                BlockPos pos = rotationTransform.translate(x, y, z);
                return mirrorTransform.translate(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            };
        }
    }

}
