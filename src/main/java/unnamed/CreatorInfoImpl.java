/*
 * Mutable holder for the four creator values that implements both the read and the write
 * interface. The constructor sets every field and the setters later replace them. Each setter
 * replaces one field in place, so every holder of a reference sees the new value.
 */
package unnamed;

import java.io.File;

public class CreatorInfoImpl implements CreatorInfo, CreatorInfoSetter {
    private File file;
    private BlockArea size;
    private BlockOffset origin;
    private int blockCount;

    /**
     * Arguments are stored as given, with no checks; any int is accepted as the block count.
     */
    public CreatorInfoImpl(@NotNull File file, @NotNull BlockArea size, @NotNull BlockOffset origin, int blockCount) {
        this.file = file;
        this.size = size;
        this.origin = origin;
        this.blockCount = blockCount;
    }

    @Override
    @NotNull
    public File getFile() {
        return file;
    }

    @Override
    public void setFile(@NotNull File file) {
        this.file = file;
    }

    @Override
    @NotNull
    public BlockArea getSize() {
        return size;
    }

    @Override
    public void setSize(@NotNull BlockArea size) {
        this.size = size;
    }

    @Override
    @NotNull
    public BlockOffset getOrigin() {
        return origin;
    }

    @Override
    public void setOrigin(@NotNull BlockOffset origin) {
        this.origin = origin;
    }

    @Override
    public int getBlockCount() {
        return blockCount;
    }

    @Override
    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }
}
