/*
 * Immutable set of three int sizes along x, y and z, read through the BlockArea getters. It is
 * built either from three ints or from a JSON tag, whose entries are read with TagReader under the
 * Axis keys. equals and hashCode both use all three sizes, so objects with equal sizes are equal
 * and have equal hashes.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

/**
 * Dimension is a composite type to hold a blocks three-dimensional size
 */
public final class Dimension2 implements BlockArea {

    /**
     * A shared zero size; fields are final, so one instance can serve every user.
     */
    public static final Dimension2 ORIGIN = new Dimension2(0, 0, 0);
    /**
     * x size
     */
    private final int dimX;
    /**
     * y Size
     */
    private final int dimY;
    /**
     * z Size
     */
    private final int dimZ;

    /**
     * Create a new Dimension
     *
     * @param dimX     x Size
     * @param dimY     y Size
     * @param dimZ     z Size
     */
    public Dimension2(int dimX, int dimY, int dimZ) {
        this.dimX = dimX;
        this.dimY = dimY;
        this.dimZ = dimZ;
    }

    /**
     * Each size is read under the Axis key ("x", "y", "z") that DimensionSource.toTag writes.
     */
    public Dimension2(@Cw JSONObject tag) {
        dimX = TagReader.getInt(tag, Axis.X);
        dimY = TagReader.getInt(tag, Axis.Y);
        dimZ = TagReader.getInt(tag, Axis.Z);

    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Dimension{");
        builder.append("mDimX=").append(dimX);
        builder.append(", mDimY=").append(dimY);
        builder.append(", mDimZ=").append(dimZ);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, not instanceof, so only exact Dimension2 instances compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Dimension2 dimension2 = (Dimension2) o;
        return dimX == dimension2.dimX && dimY == dimension2.dimY && dimZ == dimension2.dimZ;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return Objects.hash(dimX, dimY, dimZ);
    }

    @Override
    public int getDimX() {
        return dimX;
    }

    @Override
    public int getDimY() {
        return dimY;
    }

    @Override
    public int getDimZ() {
        return dimZ;
    }



}
