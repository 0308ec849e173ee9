/*
 * Lays out a container's children either as one centered column of full-width cells or as a grid
 * of fixed 256 by 150 cells. The constructor flag or setLayoutState picks the mode.
 * preferredLayoutSize and minimumLayoutSize take their height from the same column count that
 * layoutContainer uses, so the reported size matches the grid drawn.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class ProjectListLayout implements LayoutManager {
    /**
     * Constructor arguments: ENABLED picks the single-column layout and DISABLED picks the grid.
     */
    public static final boolean ENABLED = true;
    static final boolean DISABLED = false;
    public static final int MAX_WIDTH = 850;
    public static final int MARGIN = 30;

    /**
     * Number of rows that computeHeight counts at 135 pixels instead of cell height plus gap; set
     * only by setLayoutState and zero by default.
     */
    private int rowCount;

    ProjectListLayout(boolean enabled) {
        this.singleColumn = enabled;
    }

    private boolean singleColumn;

    @Override public void addLayoutComponent(String name, Component component) {

    }

    @Override public void removeLayoutComponent(Component comp) {

    }

    private static final int
        SINGLE_COLUMN_WIDTH = 630,
        CELL_WIDTH = 256,
        CELL_HEIGHT = 150,
        GAP = 15;

    @Override @NeverNull public Dimension preferredLayoutSize(@NeverNull Container parent) {
        final int nComponents = parent.getComponentCount(),
                width = parent.getWidth(),
                columns = computestrs(nComponents, width),
                height = computeHeight(columns, nComponents);
        return new Dimension(parent.getWidth(), height);
    }

    @Override @NeverNull public Dimension minimumLayoutSize(@NeverNull Container parent) {
        final int nComponents = parent.getComponentCount(),
                width = parent.getWidth(),
                columns = computestrs(nComponents, width),
                height = computeHeight(columns, nComponents);

        // The minimum width is one margin plus one cell: 660 in single-column mode, 286 in grid
        // mode.
        final int minWidth = MARGIN + (singleColumn ? SINGLE_COLUMN_WIDTH : CELL_WIDTH);
        return new Dimension(minWidth, height);
    }

    @Override public void layoutContainer(@NeverNull Container parent) {
        // A container with no width yet is skipped; it is laid out again once it has one.
        if (parent.getWidth() == 0)
            return;

        final int nComponents = parent.getComponentCount();

        if (singleColumn) {
            // Example: a parent 1000 wide gives cells min(940, 850) = 850 wide, starting at x =
            // 75.
            final int cellWidth = Math.min(parent.getWidth() - MARGIN * 2, MAX_WIDTH);
            // x-coordinate is center-aligned
            final int x = (parent.getWidth() - cellWidth) / 2;

            int y = GAP;

            for (int i = 0; i < nComponents; ++i) {
                // Each cell takes its component's preferred height, so cells can differ in height.
                final int cellHeight = parent.getComponent(i).getPreferredSize().height;
                parent.getComponent(i).setBounds(x, y, cellWidth, cellHeight);
                y += cellHeight + GAP;
            }
            return;
        }

        final int colSpacing = CELL_WIDTH + MARGIN;
        final int rowSpacing = CELL_HEIGHT + GAP;

        final int cols = computestrs(nComponents, parent.getWidth());
        final int rows = computeRows(cols, nComponents);

        // Centers the grid; example: width 900 with 3 columns gives 30 + (900 - 858 - 30) / 2 =
        // 36.
        final int xOffset = MARGIN + (parent.getWidth() - cols * colSpacing - MARGIN) / 2;

        int componentIndex = 0;
        for (int r = 0; r < rows; ++r)
            for (int c = 0; c < cols; ++c) {
                parent.getComponent(componentIndex)
                    .setBounds(xOffset + c * colSpacing, GAP + r * rowSpacing, CELL_WIDTH, CELL_HEIGHT);
                // Cells fill row by row, and stopping at the last component leaves the last row
                // partly empty.
                if (++componentIndex == nComponents)
                    return;
            }
    }

    /**
     * Example in single-column mode: 5 components with rowCount 2 give 165 * 3 + 135 * 2 = 765.
     */
    private int computeHeight(int columns, int nComponents) {
        if (singleColumn)
            return (CELL_HEIGHT + GAP) * (nComponents - rowCount) + 135 * rowCount;

        return (CELL_HEIGHT + GAP) * computeRows(columns, nComponents);
    }

    private static int computeRows(int columns, int nComponents) {
        // Rounds up so a partial row counts; with 0 components the column count is 0, 0.0 / 0.0 is
        // NaN, and the cast turns it into 0 rows.
        return (int) Math.ceil((double) nComponents / (double) columns);
    }

    private int computestrs(int nComponents, int parentWidth) {
        // Grid columns are as many 286-wide steps as the width minus one margin holds, at least 1
        // and at most the component count; example: width 900 gives 870 / 286 = 3.
        return singleColumn ? 1 :
                Math.min(Math.max(1, (parentWidth - MARGIN) / (cellWidth() + MARGIN)), nComponents);
    }

    private int cellWidth() {
        return singleColumn ? MAX_WIDTH : CELL_WIDTH;
    }

    /**
     * Does not lay out again by itself; the new mode applies on the next layout or size query.
     */
    void setLayoutState(int rowCount, boolean singleColumn) {
        this.rowCount = rowCount; this.singleColumn = singleColumn;
    }
}
