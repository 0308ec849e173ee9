/*
 * Write side of CreatorInfo: replaces the file, block area size, origin or non-air block count one
 * at a time.
 */
package unnamed;

import java.io.File;

public interface CreatorInfoSetter {
    void setFile(@NotNull File file);

    void setSize(@NotNull BlockArea size);

    void setOrigin(@NotNull BlockOffset origin);

    void setBlockCount(int blockCount);
}
