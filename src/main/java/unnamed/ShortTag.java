/*
 * Tag that holds one short. It reads and writes it as two bytes and converts it to the other
 * numeric widths by widening, except asByte.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumberTag {

    private short value;

    public ShortTag() {}

    public ShortTag(short pData) {

        this.value = pData;
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {

        pOutput.writeShort(this.value);
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pAccounter) throws IOException {

        // A fixed amount is booked on the tracker before the value is read.
        pAccounter.accountBits(80L);
        this.value = pInput.readShort();
    }

    @Override
    public byte getId() {

        return 2;
    }

    @Override
    @NotNull
    public String toString() {

        // 5 is rendered as "5s".
        return this.value + "s";
    }

    @NotNull
    public ShortTag copy() {

        return new ShortTag(this.value);
    }

    @Override
    public boolean equals(Object pOther) {

        if (this == pOther) {

            return true;

        } else {

            return pOther instanceof ShortTag && this.value == ((ShortTag)pOther).value;
        }
    }

    @Override
    public int hashCode() {

        // The short widened to int, so equal values hash equally.
        return this.value;
    }

    @Override
    public long asLong() {

        return this.value;
    }

    @Override
    public int asInt() {

        return this.value;
    }

    @Override
    public short asShort() {

        return this.value;
    }

    @Override
    public byte asByte() {

        // Keeps only the low 8 bits: 300 & 255 = 44.
        return (byte)(this.value & 255);
    }

    @Override
    public double asDouble() {

        return this.value;
    }

    @Override
    public float asFloat() {

        return this.value;
    }

    @Override
    @NotNull
    public Number asNumber() {

        // Boxes to a Short.
        return this.value;
    }

    @NotNull
    @Override
    public NbtTag copyTag() {

        return this.copy();
    }
}
