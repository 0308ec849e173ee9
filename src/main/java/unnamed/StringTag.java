/*
 * Tag that holds a non-null string, stored with DataOutput's length-prefixed modified UTF-8.
 * toString quotes the value and escapes quotes and backslashes.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements NbtTag {

    private String value;

    public StringTag() {

        // The no-argument form holds an empty string, so value is never null.
        this("");
    }

    public StringTag(String pData) {

        // Null is rejected here with the given message; the default constructor and read never
        // pass it.
        Objects.requireNonNull(pData, "Null string not allowed");
        this.value = pData;
    }

    /**
     * Puts a backslash before each backslash and double quote, and wraps the result in quotes when
     * pAppendKey is set: a"b becomes "a\"b".
     */
    public static String quoteAndEscape(String pInput, boolean pAppendKey) {

        StringBuilder stringbuilder = new StringBuilder();

        if (pAppendKey) {

            stringbuilder.append('"');
        }

        for(int i = 0; i < pInput.length(); ++i) {

            char c0 = pInput.charAt(i);

            if (c0 == '\\' || c0 == '"') {

                stringbuilder.append('\\');
            }

            stringbuilder.append(c0);
        }

        if (pAppendKey) {

            stringbuilder.append('"');
        }

        return stringbuilder.toString();
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {

        // writeUTF throws UTFDataFormatException if the encoded value exceeds 65535 bytes.
        pOutput.writeUTF(this.value);
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pAccounter) throws IOException {

        // A fixed charge is booked first, then accountString books the decoded value after
        // readUTF.
        pAccounter.accountBits(288L);
        this.value = pInput.readUTF();
        SizeTracker.accountString(pAccounter,this.value);
    }

    @Override
    public byte getId() {

        return 8;
    }

    @Override
    @NotNull
    public String toString() {

        return quoteAndEscape(this.value, true);
    }

    @NotNull
    public StringTag copy() {

        return new StringTag(this.value);
    }

    @Override
    public boolean equals(Object pOther) {

        if (this == pOther) {

            return true;

        } else {

            return pOther instanceof StringTag && Objects.equals(this.value, ((StringTag)pOther).value);
        }
    }

    @Override
    public int hashCode() {

        // Uses String.hashCode, matching the Objects.equals test in equals.
        return this.value.hashCode();
    }

    @Override
    @NotNull
    public String getValue() {

        return this.value;
    }

    @NotNull
    @Override
    public NbtTag copyTag() {

        return this.copy();
    }
}
