/*
 * Places one Swing component inside its parent, driven by a compact text spec. The constructor
 * parses the spec once into a bit set of flags, min and max sizes, and four gaps. On every pass,
 * layout reads those fields and finds a reference point on each axis, taken from another widget or
 * from the parent's own rectangle. It then sizes the component within its limits, positions it and
 * clamps it into the parent. The create factories choose which widgets act as the horizontal and
 * vertical references and where parsing starts.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

public class ComponentAnchor extends View {
    /**
     * Its x and width supply the horizontal reference point. When it is a BaseFrame or the parent
     * node itself, layout uses the parent's rectangle instead.
     */
    @NotNull protected final Widget horizontalComp;
    /**
     * The vertical counterpart of horizontalComp, read through getY and getHeight.
     */
    @NotNull protected final Widget verticalComp;

    /**
     * Bit layout. Bits 1, 2 and 4 give the horizontal edge ('[', '|' or anything else). Bits 8, 16
     * and 32 give the reference start, middle or end. Bits 64 to 2048 do the same for the vertical
     * axis. Bits 4096, 8192 and 16384 mark the width as preferred, max or exact, and 32768, 65536
     * and 131072 do the same for height.
     */
    protected int flags;

    /**
     * Stored as char, so the limits range from 0 to 65535. An exact size sets min and max to the
     * same value.
     */
    protected char minWidth, maxWidth, minHeight, maxHeight;
    /**
     * Gaps in pixels. "<>" gives zero, and an omitted gap falls back to
     * UiTheme.getDividerThickness().
     */
    protected short gapNorth, gapEast, gapSouth, gapWest;

    protected ComponentAnchor(@NotNull char[] spec, @NotNull BundleSource bundle, @NotNull Widget horizontal, @NotNull Widget vertical, int index) {
        super(bundle);

        horizontalComp = horizontal;
        verticalComp = vertical;

        // Runs last because parseSpec reads both reference widgets and the node set by super.
        parseSpec(spec, index);
    }

    /**
     * A leading 'H' makes the widget the horizontal reference and its nearest BaseFrame or
     * AppDialog ancestor the vertical one, while 'V' swaps the two. 'B' uses the widget on both
     * axes and skips the letter. Any other first character already belongs to the layout part, so
     * parsing starts at 0.
     */
    @Contract(value = "_, _ -> new")
    public static @NotNull ComponentAnchor create(@NotNull String spec, @NotNull Widget widget) {
        char[] chars = spec.toCharArray();

        if (chars[0] == 'H') {
            return new ComponentAnchor(chars, widget.getView().node, widget, findLayoutParent(widget), 1);
        }
        else if (chars[0] == 'V') {
            return new ComponentAnchor(chars, widget.getView().node, findLayoutParent(widget), widget, 1);
        }
        else {
            return new ComponentAnchor(chars, widget.getView().node, widget, widget, chars[0] == 'B' ? 1 : 0);
        }
    }

    @Contract(value = "_, _, _ -> new")
    public static @NotNull ComponentAnchor create(@NotNull String spec, @NotNull Widget widget, @NotNull Widget widget2) {
        BundleSource node = widget.getView().node;
        char[] chars = spec.toCharArray();

        // Both references must share one parent, and this overload takes no axis letter. A
        // different parent or an uppercase first character throws IllegalArgumentException.
        if (node != widget2.getView().node || (chars[0] >= 'A' && chars[0] <= 'Z')) {
            throw new IllegalArgumentException();
        }

        return new ComponentAnchor(chars, node, widget, widget2, 0);
    }

    @Contract(value = "_, _, _, _ -> new")
    public static @NotNull ComponentAnchor create(@NotNull BundleSource bundle, @NotNull String spec, @NotNull Widget horizontal, @NotNull Widget vertical) {
        return new ComponentAnchor(spec.toCharArray(), bundle, horizontal, vertical, 0);
    }

    /**
     * The parent itself serves as both references, so layout always measures against the parent's
     * own rectangle.
     */
    @Contract("_, _ -> new")
    public static @NotNull ComponentAnchor create(@NotNull BundleSource bundle, @NotNull String spec) {
        return new ComponentAnchor(spec.toCharArray(), bundle, bundle, bundle, 0);
    }

    /**
     * Reads the spec from index, moving index past each part in turn: edge, reference point,
     * optional gap, size, optional gap, one separator, then the same for the vertical axis.
     * Example "[[<5>p100-200,|[s": flags 1 and 8, gapWest 5, flag 4096 with width 100 to 200, ','
     * skipped with the default gapEast, then flags 128 and 512, the default gapNorth, 's' for line
     * height, and the default gapSouth.
     */
    protected void parseSpec(@NotNull char[] spec, int index) {
        // horizontal flag
        addFlag(1 << (spec[index] == '[' ? 0 : spec[index] == '|' ? 1 : 2));

        // horizontal alignment against the reference component
        addFlag(1 << (spec[++index] == '[' ? 3 : spec[index] == '|' ? 4 : 5));

        // west gap
        if (spec[++index] == '<') {
            // <>
            if (spec[++index] == '>') {
                gapWest = 0;
            }
            // <num>
            else {
                // The number starts right after '<', and parseNumber pre-increments, hence index -
                // 1. The ++index below then skips the closing '>'.
                int[] parsed = SpecNumberParser.parseNumber(spec, index - 1);

                index = parsed[0];
                gapWest = (short) parsed[1];
            }

            ++index;
        }
        // missing - use default
        else {
            // Index stays on this character, which then begins the width part.
            gapWest = UiTheme.getDividerThickness();
        }

        // horizontal dimension
        int[] nums;
        if (spec[index] == 'p' || spec[index] == 'P' || spec[index] == 'm' || spec[index] == 'M') {
            nums = SpecNumberParser.parseNumbers(spec, index);

            // 'p' (112) and 'P' (80) are even and set the preferred flag 4096. 'm' (109) and 'M'
            // (77) are odd and set the max flag 8192.
            addFlag(spec[index] % 2 == 0 ? 1 << 12 : 1 << 13);

            minWidth = 0;
            maxWidth = Short.MAX_VALUE;

            // With one number, uppercase letters sort below 'd' and set the maximum, while
            // lowercase letters set the minimum. So "P80" caps the width at 80 and "p80" sets a
            // minimum of 80. Two numbers set both limits, and none keeps 0 to Short.MAX_VALUE.
            if (nums.length == 2) {
                if (spec[index] < 'd') {
                    maxWidth = (char) nums[1];
                }
                else {
                    minWidth = (char) nums[1];
                }
            }
            else if (nums.length == 3) {
                minWidth = (char) nums[1];
                maxWidth = (char) nums[2];
            }
        }
        // num[-num]
        else {
            // A bare number starts at index itself, so parsing begins one earlier. Only the first
            // number becomes the exact width.
            nums = SpecNumberParser.parseNumbers(spec, index - 1);
            addFlag(1 << 14);

            minWidth = maxWidth = (char) nums[1];
        }

        // Index now points just past the width digits.
        index = nums[0];

        // east gap
        if (spec[index] == '<') {
            // <>
            if (spec[++index] == '>') {
                gapEast = 0;
                // Steps over the '>' and the separator that ends the horizontal part.
                index += 2;
            }
            // <num>
            else {
                int[] parsed = SpecNumberParser.parseNumber(spec, index - 1);

                // +2 steps over the '>' and the separator.
                index = parsed[0] + 2;
                gapEast = (short) parsed[1];
            }
        }
        // use default
        else {
            gapEast = UiTheme.getDividerThickness();
            // Skips the separator between the horizontal and vertical parts.
            index++;
        }

        // vertical flag
        addFlag(1 << (spec[index] == '[' ? 6 : spec[index] == '|' ? 7 : 8));

        // vertical alignment against the reference component
        addFlag(1 << (spec[++index] == '[' ? 9 : spec[index] == '|' ? 10 : 11));

        // north gap
        if (spec[++index] == '<') {
            // <>
            if (spec[++index] == '>') {
                gapNorth = 0;
            }
            // <num>
            else {
                int[] parsed = SpecNumberParser.parseNumber(spec, index - 1);

                index = parsed[0];
                gapNorth = (short) parsed[1];
            }

            ++index;
        }
        // use default
        else {
            gapNorth = UiTheme.getDividerThickness();
        }

        // vertical dimension
        int[] nums2;
        if (spec[index] == 'p' || spec[index] == 'P' || spec[index] == 'm' || spec[index] == 'M') {
            nums2 = SpecNumberParser.parseNumbers(spec, index);

            // Same parity rule as for width, giving flag 32768 for preferred and 65536 for max
            // height.
            addFlag(spec[index] % 2 == 0 ? 1 << 15 : 1 << 16);

            minHeight = 0;
            // Evaluates to 65535, the largest char value.
            maxHeight = Short.MAX_VALUE * 2 + 1;

            if (nums2.length == 2) {
                if (spec[index] < 'd') {
                    maxHeight = (char) nums2[1];
                }
                else {
                    minHeight = (char) nums2[1];
                }
            }
            else if (nums2.length == 3) {
                minHeight = (char) nums2[1];
                maxHeight = (char) nums2[2];
            }
        }
        else if (spec[index] == 's') {  // single line height taken from the theme
            // Called only to move index past 's' and any digits after it. The parsed values are
            // not read.
            nums2 = SpecNumberParser.parseNumbers(spec, index);

            addFlag(1 << 17);

            maxHeight = (char) UiTheme.getLineThickness();
            minHeight = (char) UiTheme.getLineThickness();
        }
        // num[-num]
        else {
            nums2 = SpecNumberParser.parseNumbers(spec, index - 1);
            addFlag(1 << 17);

            maxHeight = minHeight = (char) nums2[1];
        }

        index = nums2[0];

        // south gap
        if (index < spec.length && spec[index] == '<') {
            // <>
            if (spec[++index] == '>') {
                gapSouth = 0;
            }
            // <num>
            else {
                gapSouth = (short) SpecNumberParser.parseNumber(spec, index - 1)[1];
            }
        }
        // use default
        else {
            // The south gap may be absent at the end of the spec. Running out of characters also
            // takes this default.
            gapSouth = UiTheme.getDividerThickness();
        }

        // In a resizable AppDialog, gaps toward the dialog's own east or south edge get 10 extra
        // pixels.
        if (node instanceof AppDialog) {
            if (((AppDialog) node).isResizable()) {
                if (horizontalComp instanceof AppDialog) {
                    gapEast += 10;
                }

                if (verticalComp instanceof AppDialog) {
                    gapSouth += 10;
                }
            }
        }
    }

    private void addFlag(final int flag) {
        flags |= flag;
    }

    /**
     * Width is settled before x and height before y, because centring or east/south anchoring
     * needs the size. The result goes to view.setBounds.
     */
    @Override
    public void layout(final int parentX, final int parentY, final int parentWidth, final int parentHeight) {
        int x;
        int s;

        // reference on the X axis: another component, or the parent itself
        if (!(horizontalComp instanceof BaseFrame) && horizontalComp != node) {
            x = horizontalComp.getX();
            s = horizontalComp.getWidth();
        }
        else {
            x = parentX;
            s = parentWidth;
        }

        // s = size of the reference
        x += hasFlag(16) ? s / 2 : hasFlag(32) ? s : 0;

        // x now holds the reference start, middle (flag 16) or end (flag 32). For example, a
        // 300-wide reference at 0 with flag 32 gives 300.
        int width;
        // An exact width skips clamping. A preferred width uses the stored width, and max takes
        // the parent width. Both are then clamped to minWidth..maxWidth.
        if (hasFlag(16384)) {
            width = minWidth;
        }
        else {
            if (hasFlag(4096)) {
                width = (int) this.width;
            }
            else {
                width = parentWidth;
            }

            // keep the width in range
            if (width > maxWidth) {
                width = maxWidth;
            }
            else if (width < minWidth) {
                width = minWidth;
            }
        }

        // computing X (west -> east)
        if (hasFlag(1)) {
            // The west edge sits gapWest past the reference point.
            x = x + gapWest;
        }
        else if (hasFlag(2)) {
            x = x - width / 2;
        }
        else {
            // The east edge ends gapEast before the point. For example, point 300, width 100 and
            // gapEast 5 give x 195.
            x = x - width - gapEast;
        }

        // A centred or east-anchored component starting left of gapWest loses the overhang and
        // moves to gapWest, capped at parentWidth. For example, x -20 with gapWest 5 cuts 25
        // pixels from the width.
        if ((hasFlag(4) || hasFlag(2)) && x < gapWest) {
            width -= Math.abs(x - gapWest);
            x = Math.min(gapWest, parentWidth);
        }

        // Shrinks the width so the east gap still fits within parentWidth. The width is never set
        // below -gapWest.
        if ((x + width + gapEast) > parentWidth) {
            width = parentWidth - gapEast - x;
            if (width < -gapWest) {
                width = -gapWest;
            }
        }

        int y;

        // reference on the Y axis: another component, or the parent itself
        if (!(verticalComp instanceof BaseFrame) && verticalComp != node) {
            y = verticalComp.getY();
            s = verticalComp.getHeight();
        }
        else {
            y = parentY;
            s = parentHeight;
        }

        // Flags 1024 and 2048 pick the middle or end of the vertical reference.
        y += hasFlag(1024) ? s / 2 : hasFlag(2048) ? s : 0;

        int h;
        // Height mirrors width: 131072 means exact, 32768 means preferred, and anything else takes
        // the parent height, then clamps to minHeight..maxHeight.
        if (hasFlag(131072)) {
            h = minHeight;
        }
        else {
            if (hasFlag(32768)) {
                // text components wrap by the given width, so their preferred height depends on it
                if (view instanceof JTextComponent) {
                    // Gives the text component its final width first, so its preferred height is
                    // measured at that width. The 10 is replaced by the setBounds call below.
                    view.setBounds(0, 0, width, 10);
                    h = ((JTextComponent) view).getPreferredSize().height;
                    // Cached in height so later passes and toDebugString see the measured value.
                    height = (char) h;
                }
                else {
                    h = height;
                }
            }
            else {
                h = parentHeight;
            }

            // keep the height in range
            if (h > maxHeight) {
                h = maxHeight;
            }
            else if (h < minHeight) {
                h = minHeight;
            }
        }

        // computing Y (top -> bottom)
        if (hasFlag(64)) {
            y = y + gapNorth;
        }
        else if (hasFlag(128)) {
            y = y - h / 2;
        }
        else {
            y = y - h - gapSouth;
        }

        // Applies the same clipping as on the X axis, against gapNorth and parentHeight.
        if ((hasFlag(256) || hasFlag(128)) && y < gapNorth) {
            h -= Math.abs(y - gapNorth);
            y = Math.min(gapNorth, parentHeight);
        }

        if ((y + h + gapSouth) > parentHeight) {
            h = parentHeight - gapSouth - y;
            if (h < -gapNorth) {
                h = -gapNorth;
            }
        }

        view.setBounds(x, y, width, h);

        // do it manually
        if (view instanceof JScrollPane || view instanceof JSplitPane) {
            ((Container) view).validate();
        }
    }

    public boolean hasFlag(final int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public boolean isResizable() {
        // Reports whether the preferred-width flag 4096 is set.
        return hasFlag(4096);
    }

    @Override
    public boolean isFixed() {
        // Reports whether the preferred-height flag 32768 is set.
        return hasFlag(32768);
    }

    public char getMinWidth() {
        return minWidth;
    }

    public char getMaxWidth() {
        return maxWidth;
    }

    public char getMinHeight() {
        return minHeight;
    }

    public char getMaxHeight() {
        return maxHeight;
    }

    public short getGapNorth() {
        return gapNorth;
    }

    public short getGapEast() {
        return gapEast;
    }

    public short getGapSouth() {
        return gapSouth;
    }

    public short getGapWest() {
        return gapWest;
    }

    /**
     * Walks up through each view's node until it reaches a BaseFrame or AppDialog.
     */
    protected static @NotNull BundleSource findLayoutParent(@NotNull Widget widget) {
        BundleSource result = widget.getView().node;
        while (!(result instanceof BaseFrame) && !(result instanceof AppDialog)) {
            result = result.getView().node;
        }
        return result;
    }

    /**
     * The same walk, stopping at the first java.awt.Frame.
     */
    public static @NotNull Frame findFrame(@NotNull Widget widget) {
        BundleSource result = widget.getView().node;
        while (!(result instanceof Frame)) {
            result = result.getView().node;
        }
        return (Frame) result;
    }

    @Override
    public String toDebugString() {
        // Builds a tab-indented dump. It lists the parent and both references with their creation
        // traces, min/preferred/max sizes, the gaps, then the name of every set flag bit.
        StringBuilder builder = new StringBuilder();
        builder.append('\t').append("parent: ").append(node.getName()).append('\t').append(ComponentInspector.getCreationTrace(node)).append(Lines.NEWLINE);
        builder.append('\t').append("compH: ").append(horizontalComp.getName()).append('\t').append(ComponentInspector.getCreationTrace(horizontalComp)).append(Lines.NEWLINE);
        builder.append('\t').append("compV: ").append(verticalComp.getName()).append('\t').append(ComponentInspector.getCreationTrace(verticalComp)).append(Lines.NEWLINE);

        builder.append('\t').append("width - min: ").append((int) minWidth).append(", pref: ").append((int) width).append(", max: ").append((int) maxWidth).append(Lines.NEWLINE);
        builder.append('\t').append("height - min: ").append((int) minHeight).append(", pref: ").append((int) height).append(", max: ").append((int) maxHeight).append(Lines.NEWLINE);
        builder.append('\t').append("gaps - North: ").append(gapNorth).append(", East: ").append(gapEast).append(", South: ").append(gapSouth).append(", West: ").append(gapWest).append(Lines.NEWLINE);

        builder.append('\t').append("is: ");

        // The names follow the bit layout of flags, from 1 to 131072.
        if (hasFlag(1)) {
            builder.append("H_NEG");
        }
        if (hasFlag(2)) {
            builder.append(", H_MIDDLE");
        }
        if (hasFlag(4)) {
            builder.append(", H_POS");
        }
        if (hasFlag(8)) {
            builder.append(", H_SEC_NEG");
        }
        if (hasFlag(16)) {
            builder.append(", H_SEC_MIDDLE");
        }
        if (hasFlag(32)) {
            builder.append(", H_SEC_POS");
        }
        if (hasFlag(64)) {
            builder.append(", V_NEG");
        }
        if (hasFlag(128)) {
            builder.append(", V_MIDDLE");
        }
        if (hasFlag(256)) {
            builder.append(", V_POS");
        }
        if (hasFlag(512)) {
            builder.append(", V_SEC_NEG");
        }
        if (hasFlag(1024)) {
            builder.append(", V_SEC_MIDDLE");
        }
        if (hasFlag(2048)) {
            builder.append(", V_SEC_POS");
        }

        if (hasFlag(4096)) {
            builder.append(", H_DIM_PREF");
        }
        if (hasFlag(8192)) {
            builder.append(", H_DIM_MAX");
        }
        if (hasFlag(16384)) {
            builder.append(", H_DIM_EXACTLY");
        }
        if (hasFlag(32768)) {
            builder.append(", V_DIM_PREF");
        }
        if (hasFlag(65536)) {
            builder.append(", V_DIM_MAX");
        }
        if (hasFlag(131072)) {
            builder.append(", V_DIM_EXACTLY");
        }

        builder.append(Lines.NEWLINE);
        return builder.toString();
    }
}
