/*
 * Edits Boolean table cells through one shared check box, which is restyled for each cell the
 * table asks it to edit and read back when editing stops. getTableCellEditorComponent loads the
 * cell's value and row color into the box, and getCellEditorValue returns the box's state as the
 * new cell value.
 */
package unnamed;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor for Boolean values.
 * 
 * @see CheckBoxCellRenderer CheckBoxCellRenderer
 */
public class CheckBoxCellEditor extends AbstractCellEditor implements
    TableCellEditor
{
  @NotNull
  private final JCheckBox checkBox;

  /**
   * a cell editor providing check boxes for {@code Boolean} values in tables.
   */
  public CheckBoxCellEditor() {
    checkBox = new JCheckBox();
    UiTheme.styleCheckBox(checkBox);
    checkBox.setOpaque(true);
    checkBox.setVerticalAlignment(SwingConstants.TOP);
    checkBox.setFont(UiTheme.getFontMonospace());
  }

  @Override
  @NotNull
  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row,
      int column)
  {
    // alternating row colors
    checkBox.setBackground(row % 2 == 0
        ? UiTheme.getPopupColor() : UiTheme.getFooterColor());
    // A value that is not a Boolean, including null, leaves the box showing the state from the
    // previous edit.
    if (value instanceof Boolean) {
      checkBox.setSelected((Boolean) value);
    }
    return checkBox;
  }

  @Override
  public Object getCellEditorValue() {
    return Boolean.valueOf(checkBox.isSelected());
  }
}
