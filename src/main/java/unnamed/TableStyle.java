/*
 * Table styler installed by ModuleBootstrap's style module; it sets renderers, an editor, spacing
 * and fonts on each styled table.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTable;

final class TableStyle extends DefaultComponentStyler {
	@Override
	public void styleTable(final @NotNull JTable table) {
		if (table instanceof TableWidget) {
			table.setModel(((TableWidget) table).createTableModel());
			// After a TableWidget supplies its own model, the header is pointed at the table's
			// current column model so both share it.
			table.getTableHeader().setColumnModel(table.getColumnModel());
		}

		table.setDefaultRenderer(String.class, new LabelCellRenderer(table));
		table.setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());
		table.setDefaultEditor(Boolean.class, new CheckBoxCellEditor());
		table.setIntercellSpacing(new Dimension(0, 0));
		table.setFont(UiTheme.getFontButton());
		table.getTableHeader().setFont(UiTheme.getFontHeader());
	}

}
