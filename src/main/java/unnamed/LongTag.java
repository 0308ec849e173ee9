/*
 * Holds one 64-bit integer tag with id 4. It is written and read as eight bytes through DataOutput
 * and DataInput, and it converts to the narrower number types on demand. Each read first charges a
 * fixed cost to the SizeTracker.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumberTag {
    private long value;

    /**
     * Leaves the value at 0 for read to fill in.
     */
    LongTag() {
    }

    public LongTag(long v) {
        value = v;
    }

    @Override
    public void write(@NotNull DataOutput output) throws IOException {
        output.writeLong(value);
    }

    @Override
    public void read(@NotNull DataInput input, int i, @NotNull SizeTracker byteLimiter) throws IOException {
        // Charges 128 to the tracker before the eight-byte readLong consumes any input.
        byteLimiter.accountBits(128L);
        value = input.readLong();
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    @NotNull
    public String toString() {
        return value + "L";
    }

    @NotNull
    public LongTag copy() {
        return new LongTag(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof LongTag) {
                LongTag l = (LongTag) obj;
                return value == l.value;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 with XOR, the same scheme as Long.hashCode; for
        // example, 1L << 32 hashes to 1.
        return (int) (value ^ value >>> 32);
    }

    @Override
    public long asLong() {
        return value;
    }

    @Override
    public int asInt() {
        return (int) value;
    }

    @Override
    public short asShort() {
        // Keeps only the low 16 bits, so 65535 gives -1 and 65536 gives 0.
        return (short) (int) (value & 65535L);
    }

    @Override
    public byte asByte() {
        // Keeps only the low 8 bits, so 255 gives -1 and 256 gives 0.
        return (byte) (int) (value & 255L);
    }

    @Override
    public double asDouble() {
        return value;
    }

    @Override
    public float asFloat() {
        // Widening to float rounds values above 2^24; for example, 16777217 becomes 16777216.
        return value;
    }

    @Override
    @NotNull
    public Number asNumber() {
        return value;
    }

    @Override
    public @NotNull NbtTag copyTag() {
        return copy();
    }

}
