/*
 * Holds a long array as a list tag. write and read use an int count followed by that many longs;
 * read charges the size tracker for the data. Elements come out as new LongTag objects and go in
 * through any NumberTag's asLong.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LongArrayTag extends ListTag {
    private long[] values;

    /**
     * Leaves values null; only read fills it.
     */
    LongArrayTag() {}

    public LongArrayTag(long[] pValues) {

        this.values = pValues;
    }

    public LongArrayTag(List<Long> pValueList) {

        this(toLongArray(pValueList));
    }

    private static long[] toLongArray(List<Long> pValueList) {

        long[] along = new long[pValueList.size()];

        for(int i = 0; i < pValueList.size(); ++i) {

            Long olong = pValueList.get(i);
            // Null list entries become 0 instead of failing on unboxing.
            along[i] = olong == null ? 0L : olong;
        }

        return along;
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {

        // The count comes first so read knows how many longs follow.
        pOutput.writeInt(this.values.length);

        for(long i : this.values) {

            pOutput.writeLong(i);
        }
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pAccounter) throws IOException {

        // A fixed charge, then 64 per element, is booked on the tracker before the array is
        // allocated from the count just read.
        pAccounter.accountBits(192L);

        int i = pInput.readInt();
        pAccounter.accountBits(64L * (long)i);

        this.values = new long[i];

        for(int j = 0; j < i; ++j) {

            this.values[j] = pInput.readLong();
        }
    }

    @Override
    public byte getId() {

        // Type id reported for this tag kind.
        return 12;
    }

    @Override
    @NotNull
    public String toString() {

        // For {1, 2} the output is "[L;1L,2L]"; an empty array gives "[L;]".
        StringBuilder stringbuilder = new StringBuilder("[L;");

        for(int i = 0; i < this.values.length; ++i) {

            if (i != 0) {

                stringbuilder.append(',');
            }

            stringbuilder.append(this.values[i]).append('L');
        }

        return stringbuilder.append(']').toString();
    }

    @NotNull
    public LongArrayTag copy() {

        // A copy owns a new array, so changes to it do not reach this tag.
        long[] along = new long[this.values.length];
        System.arraycopy(this.values, 0, along, 0, this.values.length);
        return new LongArrayTag(along);
    }

    @Override
    public boolean equals(Object pOther) {

        if (this == pOther) {

            return true;

        } else {

            return pOther instanceof LongArrayTag && Arrays.equals(this.values, ((LongArrayTag)pOther).values);
        }
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(this.values);
    }

    public long[] getValues() {

        // Returns the backing array itself; writes to it change this tag.
        return this.values;
    }

    @Override
    public int size() {

        return this.values.length;
    }

    @NotNull
    public LongTag getLongTag(int pOffset) {

        // Each call wraps the current element in a new LongTag, so changing that tag does not
        // write back.
        return new LongTag(this.values[pOffset]);
    }

    @Override
    public void setRaw(int pIndex, @NotNull NbtTag pNbt) {

        // Any NumberTag is accepted and stored through asLong; a tag of any other kind throws
        // ClassCastException.
        this.values[pIndex] = ((NumberTag)pNbt).asLong();
    }

    @NotNull
    @Override
    public NbtTag getRaw(int pIndex) {

        return this.getLongTag(pIndex);
    }

    @NotNull
    @Override
    public NbtTag copyTag() {

        return this.copy();
    }
}
