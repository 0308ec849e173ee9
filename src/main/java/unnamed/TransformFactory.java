/*
 * Static factories, one for each rotation direction and each mirror mode plus one for identity,
 * each wrapping an origin and an area in a PositionTranslator. StructureTransformFactory refers to
 * them by method reference. createRotationPosXPosZ is the only one that moves the origin before
 * building its transform.
 */
package unnamed;

public final class TransformFactory {
    //factories are used instead of ordinary constructs to be able to use
    //the factories as method references
    public static PositionTranslator createRotationPosXPosZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        // Shifts z back by the x size so that the rotated output's z ends at the caller's origin:
        // origin z 10 with x size 4 stores originZ 6, and inputs x 0 to 3 land on z 7 to 10.
        BlockPositionImpl secondRotOrigin = new BlockPositionImpl(origin.getX(), origin.getY(), origin.getZ() - extent.getSizeX());
        return new RotationPosXPosZTransform(secondRotOrigin, extent);
    }

    public static PositionTranslator createIdentity(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        // Plain origin offset, with no rotation or mirroring.
        return new IdentityTransform(origin, extent);
    }

    public static PositionTranslator createRotationPosXNegZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformA(origin, extent);
    }

    public static PositionTranslator createRotationNegXPosZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformB(origin, extent);
    }

    public static PositionTranslator createRotationNegXNegZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformC(origin, extent);
    }

    public static PositionTranslator createMirrorX(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformD(origin, extent);
    }

    public static PositionTranslator createMirrorY(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformE(origin, extent);
    }

    public static PositionTranslator createMirrorZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformF(origin, extent);
    }

    public static PositionTranslator createMirrorXY(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new NoOpTransformG(origin, extent);
    }

    public static PositionTranslator createMirrorXZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new MirrorXZTransform(origin, extent);
    }

    public static PositionTranslator createMirrorYZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new MirrorYZTransform(origin, extent);
    }

    public static PositionTranslator createMirrorXYZ(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        //TODO implement me
        return new MirrorXYZTransform(origin, extent);
    }

    private TransformFactory() {}
}
