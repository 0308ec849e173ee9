package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A simple renderer that just casts it's value to a component
 * and returns that value. (nothing more)
 */
class OwnerCellRenderer extends DefaultTableCellRenderer {

    final TableHeader owner;

    OwnerCellRenderer(TableHeader owner) {
        this.owner = owner;
    }

    @Override @NotNull
    public Component getTableCellRendererComponent(JTable table, @NotNull Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Every cell value must be a Component, or the cast throws. Selection, focus, row and
        // column are ignored.
        return (Component) value;
    }
}
