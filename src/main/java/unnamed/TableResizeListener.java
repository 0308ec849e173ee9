package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * adjusts the columns' relative widths to the total width of the table.
 */
class TableResizeListener extends ComponentAdapter
{
  final TableWidget table;

  TableResizeListener(TableWidget table) {
    this.table = table;
  }

  @Override
  public void componentResized(ComponentEvent event) {
    // Reapplies the stored, normalized weights to the table's new width on each resize.
    table.applyColumnWidths(table.columnWeights);
  }
}
