/*
 * Renders table cells as HTML labels with striped rows, and measures each cell's height by laying
 * out the same HTML off-screen in a JEditorPane held to the column width. That measured height
 * goes to TableRowHeights on every render, while min gives a width taken from the cell's text.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLDocument;

public class LabelCellRenderer extends JLabel implements TableCellRenderer, IntBinaryOp {
    private final JTable table;

    public LabelCellRenderer(JTable table) {
        this.table = table;
        setOpaque(true);
        setAlignmentY(Component.BOTTOM_ALIGNMENT);
        setBorder(new EmptyBorder(5, 10, 5, 10));
        setForeground(UiTheme.getTitleColor());
        setVerticalAlignment(SwingConstants.TOP);
        setFont(this.table.getFont());
    }

    @Override
    @NotNull
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBackground(row % 2 == 0? UiTheme.getPopupColor() : UiTheme.getFooterColor());
        // The html tags make the JLabel interpret the value as HTML; string concatenation turns a
        // null value into the text "null".
        setText("<html>" + value + "</html>");

        TableRowHeights.adjustRowHeight((TableWidget) table, row, column, max(row, column));
        return this;
    }

    @Override
    public int min(int row, int column) {
        // Casts the cell value to String, so cell values must be strings; the added 20 matches the
        // 10-pixel left and right border insets.
        return TextLabel.measureWidth((String) table.getValueAt(row, column), table.getFont()) + 20;
    }

    @Override
    public int max(int row, int column) {
        // A new editor pane is built on each call, so measuring leaves the rendering label
        // untouched.
        JEditorPane editorPane = new JEditorPane();
        UiTheme.styleEditorPane(editorPane);

        ((HTMLDocument)editorPane.getDocument()).getStyleSheet()
                .addRule("body {" + HtmlPane.colorToCss(UiTheme.getScrollbarColor()) + HtmlPane.fontToCss(table.getFont()) + "} " +
                        "a {" + HtmlPane.colorToCss(UiTheme.getAccentColor()) + "font-weight: bold; }");
        // Takes away the 20 pixels of horizontal border so the text wraps at the width it really
        // gets; a 220-pixel column lays text out in 200.
        int fullTextWidth = table.getColumnModel().getColumn(column).getWidth() - 20;
        // Fixing the width first makes getPreferredSize report the wrapped height for that width
        // instead of one long line.
        editorPane.setBounds(0, 0, fullTextWidth, 10);
        editorPane.setMaximumSize(new Dimension(fullTextWidth, 1000));
        editorPane.setText("<html>" + table.getValueAt(row, column) + "</html>");

        // Adds back the 5-pixel top and bottom border insets.
        return editorPane.getPreferredSize().height + 10;
    }
}
