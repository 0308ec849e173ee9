package unnamed;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Special component representing the top header of a table
 */
public class TableHeader extends JTableHeader implements Widget {

    /**
     * Labels associated to this panel
     */
    private String[] columnNames;

    /**
     * Associated table
     */
    private TableWidget tableWidget;

    /**
     * Parent to interact with
     */
    private final @NotNull View host;

    /**
     * Text key responsible for fetching the display string
     */
    private String key;

    /**
     * Header panel with custom design
     */
    public TableHeader(@NotNull View host) {
        // Columns start fixed in order and width; allowReordering and allowResizing turn each back
        // on.
        setReorderingAllowed(false);
        setResizingAllowed(false);
        setFont(UiTheme.getFontHeader());
        refreshTheme();
        host.attachView(this);
        this.host = host;
        ListenerRegistry.fireEvent(this);
    }

    /**
     * Declares a collection of labels or names representing the view's content
     *
     * @param names The names to display as a string
     */
    public void setColumnNames(String[] names) {
        columnNames = names;
    }

    /**
     * Fetches the header's column names
     *
     * @return The column names
     */
    public String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Styles the table header for common use
     */
    @Override
    public void refreshTheme() {
        setBackground(UiTheme.getMenuBarColor());
        // Runs only after column names are set; every header value must then be a JLabel, as
        // updateColumnHeaders installs, and the model needs at least that many columns.
        if (columnNames != null) {
            TableColumnModel columns = getColumnModel();
            for (int i = 0; i < columnNames.length; ++i) {
                ((JLabel) columns.getColumn(i).getHeaderValue()).setForeground(UiTheme.getListColor());
            }
        }
    }

    /**
     * Refreshes the translated column headers
     */
    @Override
    public void refreshLanguage() {
        if (key != null) {
            setKeyForColumns(key);
        }
    }

    /**
     * Links the table headers to a translation key representing each column
     * The total number of columns is inferred from {@link #columnNames}
     *
     * @param key Base key for header translation
     * @return The modified header
     */
    public @NotNull TableHeader setKeyForColumns(@NotNull String key) {
        // setColumnNames must come first: the count is columnNames.length.
        return setKeyAndCount(key, columnNames.length);
    }

    /**
     * Links the table headers to a translation key representing each column
     *
     * @param key   Base key for header translation
     * @param count Number of columns to display
     * @return The modified header
     */
    public @NotNull TableHeader setKeyAndCount(@NotNull String key, int count) {
        this.key = key;
        setName(this.key);
        String[] headers = new String[count];
        for (int i = 0; i < count; i++) {
            // Each header key is ta., the base key, the column letter from
            // TableWidget.columnLetter, then 0.
            headers[i] = Translations.translate("ta." + key + TableWidget.columnLetter(i) + 0);
        }
        // Needs a TableWidget linked through setTable; the current data is passed back with the
        // new headers.
        tableWidget.setDataWithHeaders(tableWidget.getData(), headers);
        return this;
    }

    /**
     * Sets a single title for the column
     *
     * @param title Column title
     * @return The modified table header
     */
    public @NotNull TableHeader setColumnTitle(@NotNull String title) {
        return setColumnTitles(title);
    }

    /**
     * Sets titles for each column
     *
     * @param titles Columns' titles
     * @return The modified header
     */
    public @NotNull TableHeader setColumnTitles(String... titles) {
        tableWidget.setDataWithHeaders(tableWidget.getData(), titles);
        return this;
    }

    /**
     * Overrides the key value WITHOUT triggering a translation.
     *
     * @param value New key value
     */
    public void setKeyValue(String value) {
        // Nothing is translated now, so headers change only on the next refreshLanguage.
        key = value;
    }

    /**
     * Builds the header labels of each column from the column names
     */
    public void updateColumnHeaders() {
        // One renderer is shared by all columns; each header becomes a JLabel padded 5 pixels
        // above and below and 10 on each side.
        OwnerCellRenderer renderer = new OwnerCellRenderer(this);
        for (int i = 0; i < columnNames.length; ++i) {
            JLabel label = new JLabel(columnNames[i]);

            label.setBorder(new EmptyBorder(5, 10, 5, 10));
            label.setFont(UiTheme.getFontHeader());
            // The table must have at least as many columns as there are names.
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setHeaderRenderer(renderer);
            column.setHeaderValue(label);
        }
        // Reapplies theme colours now that the JLabels exist, since refreshTheme colours only
        // those labels.
        refreshTheme();
    }

    /**
     * Allows columns to be dragged in order to rearrange the table
     *
     * @return The modified header
     */
    public @NotNull TableHeader allowReordering() {
        setReorderingAllowed(true);
        return this;
    }

    /**
     * Allows columns to be resized
     *
     * @return The modified header
     */
    public @NotNull TableHeader allowResizing() {
        setResizingAllowed(true);
        return this;
    }

    @Override
    public void setTable(JTable table) {
        super.setTable(table);
        // Only a TableWidget is remembered; the key and title setters work through it.
        if (table instanceof TableWidget) {
            this.tableWidget = (TableWidget) table;
        }
    }

    public @NotNull TableHeader withComponentName(String s) {
        setName(s);
        return this;
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public int getDesiredWidth() {
        // Desired width is the sum of the columns' preferred widths, e.g. three columns of 75 give
        // 225.
        int acc = 0;
        TableColumnModel model = getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            acc += model.getColumn(i).getPreferredWidth();
        }
        return acc;
    }

    @Override
    public int getDesiredHeight() {
        return SwingUtil.getMetrics(getFont()).getHeight();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // Height comes from the font metrics, so size is recomputed on every font change.
        updateSize();
    }

    @Override
    public View getView() {
        return host;
    }

    /**
     * Fetches a header from a container (aggregator for instance)
     *
     * @param source Source of components
     * @param path Path to the table
     * @return The header
     */
    public static @NotNull TableHeader fromContainer(@NotNull BundleSource source, @NotNull String path) {
        return (TableHeader) ComponentPaths.findIn(source, path, TableHeader.class);
    }

    @Override
    public @NotNull Widget addButton(String s) {
        return withComponentName(s);
    }

    @Override
    public @NotNull Widget addLabel(@NotNull String s) {
        return setColumnTitle(s);
    }

    @Override
    public @NotNull Widget addPanel(@NotNull String s) {
        return setKeyForColumns(s);
    }
}
