package unnamed;

public final class TableRowHeights
{
  private TableRowHeights() {
  }

  /**
   * updates row height in the given table.
   */
  static void adjustRowHeight(@NotNull TableWidget table, int row,
      int col, int cellHeight)
  {
    // Columns must be visited in order 0 to last for each row, and rowHeights must already hold a
    // slot for this row.
    if (col == 0) {
      // start from the default row height on the first column
      table.getRowHeights()[row] = 20;
    }
    // Starts at 20 and keeps the tallest cell: cells of 18, 25 and 12 give 25.
    table.getRowHeights()[row] =
        Math.max(table.getRowHeights()[row], cellHeight);
    // after the last column, apply the collected height if it differs
    if (col + 1 == table.getColumnCount()
        && table.getRowHeight(row) != table.getRowHeights()[row])
    {
      table.setRowHeight(row, table.getRowHeights()[row]);
      table.updateSize();
    }
  }
}
