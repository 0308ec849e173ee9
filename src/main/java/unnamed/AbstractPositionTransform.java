/*
 * Base for the PositionTranslator transforms: it copies an origin's coordinates and an area's
 * three sizes into final int fields once, so each subclass's translate formula works on plain
 * numbers.
 */
package unnamed;

public abstract class AbstractPositionTransform implements PositionTranslator {
    protected final int originX;
    protected final int originY;
    protected final int originZ;

    protected final int extentX;
    protected final int extentY;
    protected final int extentZ;

    public AbstractPositionTransform(@NotNull BlockPosition origin, @NotNull BlockArea extent) {
        this.originX = origin.getX();
        this.originY = origin.getY();
        this.originZ = origin.getZ();

        this.extentX = extent.getSizeX();
        this.extentY = extent.getSizeY();
        this.extentZ = extent.getSizeZ();
    }
}
