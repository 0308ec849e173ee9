package unnamed;

import java.io.File;

public class CreatorInfoImpl implements CreatorInfo, CreatorInfoSetter {
    private File file;
    private BlockArea size;
    private BlockOffset origin;
    private int rotation;

    public CreatorInfoImpl(@NotNull File file, @NotNull BlockArea size, @NotNull BlockOffset origin, int rotation) {
        this.file = file;
        this.size = size;
        this.origin = origin;
        this.rotation = rotation;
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
    public int getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
