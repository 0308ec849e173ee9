/*
 * Read-only, serializable view of a creator's file, block area size, origin offset and non-air
 * block count.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public interface CreatorInfo extends Serializable {
    @NotNull File getFile();

    @NotNull BlockArea getSize();

    @NotNull BlockOffset getOrigin();

    /** the number of non-air blocks */
    int getBlockCount();
}
