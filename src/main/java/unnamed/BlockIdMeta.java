/*
 * Immutable pair of a block id and a meta value, parsed from an "id:meta" string or given
 * directly. Every construction checks that the id lies in 0–255 and the meta in 0–15.
 */
package unnamed;

public final class BlockIdMeta {
    private final int blockId;
    private final int meta;

    /**
     * Only the first two colon-separated parts are read, so "12:3" gives id 12 and meta 3. Input
     * without a colon throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public BlockIdMeta(@NotNull String serialized) {
        String[] split = serialized.split(":");
        this.blockId = Integer.parseInt(split[0]);
        this.meta = Integer.parseInt(split[1]);
        validate();
    }

    public BlockIdMeta(int blockId, int meta) {
        this.blockId = blockId;
        this.meta = meta;
        validate();
    }

    private void validate() {
        if (blockId < 0 || blockId > 255) {
            throw new IllegalArgumentException("blockID \"" + blockId + "\" out of bounds");
        }
        if (meta < 0 || meta > 15) {
            throw new IllegalArgumentException("meta \"" + meta + "\" out of bounds");
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IdMeta{");
        sb.append("mBlockId=").append(blockId);
        sb.append(", mMeta=").append(meta);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BlockIdMeta other = (BlockIdMeta) object;
        return blockId == other.blockId && meta == other.meta;
    }

    @Override
    public int hashCode() {
        // Packs the id times 16 plus the meta, so 12:3 gives 195. Within the validated ranges
        // every pair gets its own value, from 0 to 4095.
        return blockId << 4 | meta;
    }

    public int getBlockId() {
        return blockId;
    }

    public int getMeta() {
        return meta;
    }
}
