package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rotation and 3x3 grid alignment helpers for block plans. Rotations are the ORIENT_ values 0 to
 * 3.
 */
public final class LayoutUtil {

    public static final int ORIENT_0 = 0;

    public static final int ORIENT_90 = 1;

    public static final int ORIENT_180 = 2;

    public static final int ORIENT_270 = 3;

    public static final int FLIP_NONE = 0;

    public static final int FLIP_X = 1;

    public static final int FLIP_Y = 2;

    public static final int FLIP_XY = 3;

    public static final int FLIP_BOTH = 4;

    private LayoutUtil() {}

    /**
     * Rotates the origin and plan dimensions, then transforms the given point.
     *
     * @return the transformed x, y and z of the point, followed by the rotated width and depth of the plan
     */
    public static int[] transformBounds(int rot, int cx, int cy, int cz, @NotNull BlockPosition origin, @NotNull BlockArea plan) {
        // Output layout: transformed x, y, z, then the rotated width and depth from rotateOrigin.
        int[] i = rotateOrigin(rot, origin.getX(), origin.getZ(), plan.getSizeX(), plan.getSizeZ());
        int[] l = transformPoints(rot, cx, cy, cz, i[0], origin.getY(), i[1], i[2], plan.getSizeY(), i[3]);
        return new int[] { l[0], l[1], l[2], i[2], i[3] };
    }

    /**
     * Shifts the origin corner for the given rotation and swaps width and depth on odd rotations.
     *
     * @return the shifted x and z of the origin, followed by the rotated width and depth
     */
    public static int[] rotateOrigin(int rot, int ox, int oz, int bx0, int bz0) {
        int bx, bz;
        // Odd rotations swap width and depth. Any odd rot swaps, including values outside 0 to 3
        // and negative odd values, since -1 % 2 is -1.
        if (rot % 2 == 0) {
            bx = bx0; bz = bz0;
        } else {
            bx = bz0; bz = bx0;
        }

        // Example: rot 90, origin x 10, z 5, size x 4, z 6 gives {5, 5, 6, 4}. Rotations outside 0
        // to 3 leave the origin unshifted.
        if (rot == ORIENT_90) {
            ox -= bz0 - 1;
        } else if (rot == ORIENT_180) {
            ox -= bx0 - 1;
            oz -= bz0 - 1;
        } else if (rot == ORIENT_270) {
            oz -= bx0 - 1;
        }

        return new int[] { ox, oz, bx, bz };
    }

    /**
     * Aligns each axis of the point to the given corner and bounds; the y axis is never mirrored.
     *
     * @see LayoutUtil#alignAxis(int, int, int, boolean) alignAxis
     */
    public static int[] transformPoints(int rot, int x, int y, int z, int cx, int cy, int cz, int bx, int by, int bz) {
        // rv true adds the offset and false subtracts it. So x and z subtract at ORIENT_0, and y
        // always subtracts.
        int tx = alignAxis(x, cx, bx, rot == ORIENT_180 || rot == ORIENT_90);
        int ty = alignAxis(y, cy, by, false);
        int tz = alignAxis(z, cz, bz, rot == ORIENT_180 || rot == ORIENT_270);

        return new int[] { tx, ty, tz };
    }

    /**
     * Computes the offsets for a rotated anchor point.
     *
     * @return the new x and z offsets, followed by the rotated width and depth
     */
    public static int[] computeOffset(int rot, int bx, int bz, int ox, int oz, int qw, int qd) {
        int pw, pd;
        if (rot % 2 == 0) {
            pw = qw; pd = qd;
        } else {
            pw = qd; pd = qw;
        }

        // Example: rot 90, grid (2,0), size 5x3 gives pw 3, pd 5, rotated point (2,2), vx = ox+4-2
        // and vz = oz+0-4.
        int[] m = rotatePoint(rot, bx, bz);
        int vx = ox + centerOffset(bx, qw) - centerOffset(m[0], pw);
        int vz = oz + centerOffset(bz, qd) - centerOffset(m[1], pd);

        return new int[] { vx, vz, pw, pd };
    }

    /**
     * Rotates a point of a 3x3 grid (coordinates 0 to 2) by the given rotation.
     */
    public static int[] rotatePoint(int rot, int vx, int vz) {
        // Rotations outside 0 to 3 return {0, 0}.
        int sx = 0, sz = 0;

        if (rot == ORIENT_0) {
            sx = vx; sz = vz;
        } else if (rot == ORIENT_90) {
            sx = 2 - vz; sz = vx;
        } else if (rot == ORIENT_180) {
            sx = 2 - vx; sz = 2 - vz;
        } else if (rot == ORIENT_270) {
            sx = vz; sz = 2 - vx;
        }

        return new int[] { sx, sz };
    }

    /**
     * Adds (or, when <code>rv</code> is false, subtracts) the offset for grid position <code>v</code>
     * within length <code>b</code> to <code>c</code>.
     *
     * @see LayoutUtil#centerOffset(int, int) centerOffset
     */
    public static int alignAxis(int v, int c, int b, boolean rv) {
        return c + centerOffset(v, b) * (rv ? 1 : -1);
    }

    /**
     * Returns 0 for grid position 0, the middle of the length for 1 and the last index for 2.
     */
    private static int centerOffset(int b0, int c0) {
        // The grid position is compared against ORIENT_90 and ORIENT_180 only because they equal 1
        // and 2. For length 6, position 1 gives 2 (5/2 truncated) and position 2 gives 5. Any
        // other position gives 0.
        int third = 0;
        if (b0 == ORIENT_90)
            third = (int)((c0 - 1) / 2.0);
        else if (b0 == ORIENT_180)
            third = c0 - 1;

        return third;
    }

    public static int atLeast(int v, boolean atLeast) {
        // Clamps to at least 1 when atLeast is true, otherwise to at least 0.
        return Math.max(v, (atLeast ? 1 : 0));
    }

    /**
     * Reads characters up to the <code>0xff 0xfe</code> terminator and splits them into entries
     * at <code>0xff</code> followed by a character in <code>0xe9..0xfe</code>.
     */
    @NotNull
    public static String[] readStrings(@NotNull CharReader is) throws IOException {
        // The returned text ends with the terminator's 0xff. That last character flushes the final
        // entry, so an immediate terminator yields one empty entry.
        String isLine = readUntilTerminator(is);
        List<StringBuilder> strings = new ArrayList<>(20);

        int len = isLine.length();
        char c;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (!isEscape(isLine, len, c = isLine.charAt(i), i) && i != len - 1)
                s.append(c);
            else {
                strings.add(s);
                s = new StringBuilder();
                // Skips the marker character after 0xff; its value is not kept. At the last index,
                // the extra step just ends the loop.
                i++;
            }
        }

        String[] result = new String[strings.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = strings.get(i).toString();
        }

        return result;
    }

    @NotNull
    private static String readUntilTerminator(@NotNull CharReader is) throws EOFException {
        char a0 = 0;
        StringBuilder sl = new StringBuilder();
        for (;;) {
            char a = is.readChar();
            if (a == (char)0xfe && a0 == (char)0xff)
                break;

            // The 0xfe is never appended, but the 0xff before it is.
            sl.append(a0 = a);
        }

        return sl.toString();
    }

    private static boolean isEscape(@NotNull String line, int len, char c, int i) {
        // The upper bound excludes 0xff 0xff. A 0xfe after 0xff would have ended reading, so
        // separators are effectively 0xe9 to 0xfd.
        return i < len - 1 && c == (char)0xff && line.charAt(i + 1) >= (char)0xe9 && line.charAt(i + 1) < (char)0xff;
    }
}
