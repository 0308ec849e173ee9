/*
 * Renders Boolean table cells with one reused check box, striping rows by parity and passing a
 * font-based height to TableRowHeights before returning itself.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer, IntBinaryOp {
    public CheckBoxCellRenderer() {
        UiTheme.styleCheckBox(this);
        setOpaque(true);
        setVerticalAlignment(SwingConstants.TOP);
        setFont(UiTheme.getFontMonospace());
    }

    @Override
    @NotNull
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Even rows use the popup colour and odd rows use the footer colour, so rows 0 and 2 match
        // and row 1 differs.
        setBackground(row % 2 == 0? UiTheme.getPopupColor() : UiTheme.getFooterColor());

        // A non-Boolean value keeps the previous cell's check state, because the same component
        // paints every cell.
        if (value instanceof Boolean) setSelected((boolean) value);

        // The cast requires the table to be a TableWidget; the height passed is the font's line
        // height plus two pixels.
        TableRowHeights.adjustRowHeight((TableWidget) table, row, column, max(row, column));
        return this;
    }

    @Override
    public int min(int row, int column) {return 50;}

    @Override
    public int max(int row, int column) {return SwingUtil.getMetrics(getFont()).getHeight() + 2;}
}
