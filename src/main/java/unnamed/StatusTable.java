/*
 * Builds a read-only table model from the inherited data and column names. Column index 3 is
 * answered live from Settings2, using the key UrlBuilder.settingKeys[groupIndex][rowIndex],
 * instead of from the stored data. Every other column comes from the superclass.
 */
package unnamed;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table whose fourth column shows a boolean setting per row
 */
class StatusTable extends TableWidget {
    /**
     * Selects the group in UrlBuilder.settingKeys, and every row index must fall within that
     * group's bounds.
     */
    final int groupIndex;
    final SettingsPage page;

    StatusTable(SettingsPage page, View parent, TableHeader headers, int idx) {
        super(parent, headers);
        this.page = page;
        this.groupIndex = idx;
    }

    @Override
    @NotNull
    public TableModel createTableModel() {
        return new NonEditableTableModel(this, getData(), getColumnHeaders().getColumnNames());
    }

    @Override
    @NotNull
    public Class getColumnClass(int index) {
        if (index == 3) {
            return Boolean.class;
        } else {
            return String.class;
        }
    }

    @Override
    public Object lookupCell(String key, int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            return Settings2.isFeatureEnabled(UrlBuilder.settingKeys[groupIndex][rowIndex]);
        } else {
            return super.lookupCell(key, rowIndex, columnIndex);
        }
    }

    @Override
    public void updateColumnWidths() {
        TableColumnModel columnModel = getColumnModel();

        // Sizes the boolean column only when all four columns exist, because getColumn(3) throws
        // on a model with fewer columns.
        if (columnModel.getColumnCount() == 4) {
            columnModel.getColumn(3).setMinWidth(computeColumnWidth(3));
        }
    }

}
