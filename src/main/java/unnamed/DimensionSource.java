package unnamed;

import java.io.Serializable;

public interface DimensionSource extends Serializable, Displayable {

    @Override
    default @Cw Tag toTag() {
        Tag tag = new Tag();
        TagWriter.putInt(tag, Axis.X, getDimX());
        TagWriter.putInt(tag, Axis.Y, getDimY());
        TagWriter.putInt(tag, Axis.Z, getDimZ());
        return tag;
    }

    int getDimX();

    int getDimY();

    int getDimZ();
}
