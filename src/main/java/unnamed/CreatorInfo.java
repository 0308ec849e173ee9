package unnamed;

import java.io.File;
import java.io.Serializable;

public interface CreatorInfo extends Serializable {
    @NotNull File getFile();

    @NotNull BlockArea getSize();

    @NotNull BlockOffset getOrigin();

    int getRotation();

    /** the number of non-air blocks, which the implementations keep under {@link #getRotation()} */
    default int getBlockCount() { return getRotation(); }
}
