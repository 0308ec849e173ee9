/*
 * A DefaultTableModel built from the given rows and column names in which every cell reports
 * itself uneditable, so a JTable shows cells but never edits them.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * table cells with no inline editing
 */
class NonEditableTableModel extends DefaultTableModel
{
  final TableWidget table;

  NonEditableTableModel(TableWidget table, Object[][] data,
      Object[] columnNames)
  {
    super(data, columnNames);
    this.table = table;
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }
}
