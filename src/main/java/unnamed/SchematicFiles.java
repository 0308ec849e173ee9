/*
 * Reads gzip-compressed schematic NBT files and pulls the dimensions, an optional offset and a
 * non-air count out of the root compound into a CreatorInfoImpl.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Utility class for reading Schematic files
 */
public final class SchematicFiles {

    public static final String SCHEMATIC_EXTENSION = ".schematic";

    private SchematicFiles() {}

    public static CreatorInfo readSchematic(@NotNull final File file) throws ConvertException {

        try {

            final CompoundTag nbt = readNbt(file);
            // Counts the nonzero bytes of the Blocks array.
            final int nonAirBlocks = countNonAir(nbt.getByteArray("Blocks"));
            return new CreatorInfoImpl(file, readDimensions(nbt), readOffset(nbt), nonAirBlocks);

        } catch (final IOException e) {

            throw new ConvertException(ConvertErrorCode.COMPOUND, "getNBT from file: " + file.getAbsolutePath(), e);
        }
    }

    @NotNull
    public static CompoundTag readNbt(@NotNull final File file) throws IOException {

        // try-with-resources closes the gzip and file streams even when parsing fails.
        try (final DataInputStream in = openGzip(file)) {

            return NbtReader.read(in);
        }
    }

    @NotNull
    private static DataInputStream openGzip(@NotNull final File file) throws IOException {

        return new DataInputStream(new GZIPInputStream(new FileInputStream(file)));
    }

    @NotNull
    public static BlockArea readDimensions(@NotNull final CompoundTag nbt) {

        final int width = nbt.getInt("Width");
        final int length = nbt.getInt("Length");
        final int height = nbt.getInt("Height");
        // Arguments are passed as length, height, width: Width 3, Length 5, Height 2 gives
        // Dimension2(5, 2, 3).
        return new Dimension2(length, height, width);
    }

    @NotNull
    public static BlockOffset readOffset(@NotNull final CompoundTag nbt) {

        // Each offset component defaults to 0 when its key is absent, so a file without these keys
        // yields (0, 0, 0).
        int x = 0;

        if (nbt.contains("WEOffsetX")) {

            x = nbt.getInt("WEOffsetX");
        }

        int y = 0;

        if (nbt.contains("WEOffsetY")) {

            y = nbt.getInt("WEOffsetY");
        }

        int z = 0;

        if (nbt.contains("WEOffsetZ")) {

            z = nbt.getInt("WEOffsetZ");
        }

        return new BlockOffsetImpl(x, y, z);
    }

    private static int countNonAir(final byte[] blockIds) {

        int count = 0;

        for (final byte b : blockIds) {

            // Bytes equal to 0 are skipped; every other value counts once.
            if (b == 0) continue;
            count++;
        }

        return count;
    }
}
