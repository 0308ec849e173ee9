package unnamed;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table connected to a separate {@link TableHeader}.
 * the table has cell renderers for {@code String} and {@code Boolean} values, see
 * {@link #getData()} and {@link #setData(Object[][])}.
 */
public class TableWidget extends JTable implements Widget
{
  public static final int DEFAULT_ROW_COUNT = 10;
  public static final int DEFAULT_COLUMN_COUNT = 5;
  private static int instanceCount = 0;

  private Object[][] data;

  float[] columnWeights;

  /**
   * height of each row
   */
  private int[] rowHeights;

  @NotNull
  private final TableHeader columnHeaders;

  @NotNull
  private final View context;

  private String tableKey;

  /**
   * Ids start at 1 and rise with each table constructed.
   */
  private final int instanceId = ++instanceCount;

  /**
   * constructs a table connected to the given column headers.
   */
  public TableWidget(@NotNull View context, @NotNull TableHeader columnHeaders) {
    super();
    this.columnHeaders = columnHeaders;
    setTableHeader(columnHeaders);

    // style the table itself
    UiTheme.styleTable(this);
    refreshTheme();

    context.attachView(this);
    this.context = context;
    updateSize();
    ListenerRegistry.fireEvent(this);
  }

  /**
   * replaces the model by a default model of the current data
   */
  @NotNull
  public TableWidget resetModel() {
    // Unlike createTableModel, this default model allows editing and leaves rowHeights unchanged.
    this.setModel(new DefaultTableModel(data, columnHeaders.getColumnNames()));
    return this;
  }

  public Object[][] getData() {
    return data;
  }

  @NotNull
  public TableHeader getColumnHeaders() {
    return columnHeaders;
  }

  public int[] getRowHeights() {
    return rowHeights;
  }

  @NotNull
  public TableModel createTableModel() {
    return new NonEditableTableModel(this, data, columnHeaders.getColumnNames());
  }

  @Override
  public void refreshTheme() {
    setForeground(UiTheme.getTitleColor());
    setDefaultRenderer(String.class, new LabelCellRenderer(this));
    setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());
  }

  @Override
  public void refreshLanguage() {
    if (tableKey != null) {
      loadTable(tableKey);
    }
  }

  @NotNull
  public TableWidget loadTable(@NotNull final String key) {
    // Needs data with at least one row and keeps the current dimensions.
    return loadKeyedTable(key, key, data.length, data[0].length);
  }

  @NotNull
  public TableWidget loadTableSized(final String key,
      final int rows, final int columns)
  {
    return loadKeyedTable(key, key, rows, columns);
  }

  /**
   * @param key
   *          key of the table
   * @param prefix
   *          prefix for cell definitions
   * @param rows
   *          size of displayed area
   * @param columns
   *          size of displayed area
   */
  @NotNull
  public TableWidget loadKeyedTable(final String key,
      final String prefix, final int rows, final int columns)
  {
    this.tableKey = key;
    setName(tableKey);
    // Headers use the prefix with row 0 and cells use the key with rows from 1: key "x" gives
    // header "ta.xB0" and cell (0,1) "ta.xB1".
    columnHeaders.setKeyValue(prefix);

    // This local hides the field; setDataWithHeaders reaches the field through "this.".
    String[] columnHeaders = new String[columns];

    for (int column = 0; column < columns; column++) {
      columnHeaders[column] = Translations.translate(
          "ta." + prefix + columnLetter(column) + 0);
    }

    Object[][] info = new Object[rows][columns];

    for (int r = 0; r < info.length; r++) {
      for (int c = 0; c < info[r].length; c++) {
        info[r][c] = lookupCell(key, r, c);
      }
    }

    return setDataWithHeaders(info, columnHeaders);
  }

  public Object lookupCell(String key, int row, int column) {
    return Translations.translate(
        "ta." + key + columnLetter(column) + (row + 1));
  }

  public static char columnLetter(int column) {
    // Accepts 0 to 24, 'A' to 'Y'; 25 and above throw.
    if (column > 24) {
      throw new IllegalArgumentException("only 24 columns supported");
    }
    return (char) ('A' + column);
  }

  @NotNull
  public TableWidget setDataWithHeaders(final Object[][] data,
      final String[] columnHeaders)
  {
    this.columnHeaders.setColumnNames(columnHeaders);
    return setData(data);
  }

  /**
   * sets the data and rebuilds the table model
   */
  @NotNull
  public TableWidget setData(final Object[][] data) {
    this.data = data;
    // Sized before the model is built so height updates find a slot for every row.
    this.rowHeights = new int[this.data.length];
    setModel(createTableModel());
    // setModel builds new columns, so the headers get the column model only afterwards.
    columnHeaders.setColumnModel(getColumnModel());
    // Renderers are reinstalled before sizing, because computeColumnWidth requires them.
    refreshTheme();
    updateSize();
    updateColumnWidths();
    columnHeaders.updateColumnHeaders();
    return this;
  }

  @NotNull
  public TableWidget rejectLabel(@NotNull String key) {
    throw Lines.UNSUPPORTED;
  }

  @NotNull
  public TableWidget withName(String name) {
    setName(name);
    return this;
  }

  @Override
  public String getTitle() {
    return tableKey;
  }

  @Override
  public void setFont(final Font font) {
    super.setFont(font);
    // adjust the size according to new font
    updateSize();
    updateColumnWidths();
  }

  @Override
  public void updateSize() {
    // setFont can call this from JTable's own constructor, before context is assigned.
    if (context == null) {
      return;
    }
    columnHeaders.updateSize();
    boolean changed = false;
    if (context.isResizable()) {
      int width = getDesiredWidth();
      context.setWidth(width);
      // A change is detected against the view's current size.
      changed = width != context.getView().getWidth();
    }
    if (context.isFixed()) {
      int height = getDesiredHeight();
      context.setHeight(height);
      changed |= height != context.getView().getHeight();
    }
    if (changed) {
      context.revalidate();
    }
  }

  @Override
  public int getDesiredWidth() {
    TableModel tableModel = getModel();
    int width = 0;
    for (int column = 0; column < tableModel.getColumnCount(); column++) {
      int columnWidth = computeColumnWidth(column);
      width += columnWidth;
      // Also sets the preferred width on both the table's and the headers' columns.
      getColumnModel().getColumn(column).setPreferredWidth(columnWidth);
      columnHeaders.getColumnModel().getColumn(column).setPreferredWidth(columnWidth);
    }
    return width;
  }

  public int computeColumnWidth(int column) {
    // either a renderer is associated explicitly with the column
    TableCellRenderer cellRenderer = getColumnModel()
        .getColumn(column)
        .getCellRenderer();
    if (cellRenderer == null) {
      // else the default renderer for the column's class is used
      cellRenderer = getDefaultRenderer(getColumnClass(column));
    }
    TableModel tableModel = getModel();
    int columnWidth;
    // Each column's renderer must implement IntBinaryOp, or this throws.
    if (cellRenderer instanceof IntBinaryOp) {
      IntBinaryOp constantOp = (IntBinaryOp) cellRenderer;
      // start with the header width, then take the widest cell
      columnWidth = SwingUtil.maxWidth(columnHeaders.getFont(),
          columnHeaders.getColumnNames()[column]) + 20;
      for (int row = 0; row < tableModel.getRowCount(); row++) {
        int stringWidth = constantOp.min(row, column);
        if (stringWidth > columnWidth) {
          columnWidth = stringWidth;
        }
      }
    } else {
      throw new IllegalArgumentException("wrong cell-renderer for column: "
          + column);
    }
    return columnWidth;
  }

  /**
   * Defines the column widths in terms of their relative width of the widget's
   * total width. The total of all columns' relative widths doesn't have to be
   * 1, but the column's actual width is defined as the relative width as a
   * fraction of the total of all column widths. The first time this method is
   * called, a listener is added that adjusts the column widths whenever the
   * table is resized.
   * 
   * @param relativeWidths
   *          column relative widths; the array is normalized in place
   */
  @NotNull
  public TableWidget setColumnWeights(@NotNull float... relativeWidths) {
    if (relativeWidths.length != getColumnCount()) {
      throw new IllegalArgumentException("relative widths should equal the quantity of columns");
    }
    float total = 0;
    for (float relativeWidth : relativeWidths) {
      total += relativeWidth;
    }
    // With all-zero weights, dividing by 1 keeps them at zero instead of producing NaN.
    if (total == 0) {
      total = 1;
    }
    for (int column = 0; column < relativeWidths.length; column++) {
      // The caller's array is modified in place: 1, 1, 2 becomes 0.25, 0.25, 0.5.
      relativeWidths[column] /= total;
    }
    // the resize listener is added only on the first call
    boolean firstCall = columnWeights == null;
    columnWeights = relativeWidths;
    updateColumnWidths();
    if (firstCall) {
      // Adding the listener only on the first call keeps a single resize listener.
      addComponentListener(new TableResizeListener(this));
    }
    return this;
  }

  void applyColumnWidths(float[] relativeWidths) {
    int totalWidth = getWidth();
    TableColumnModel columnModel = getColumnModel();
    for (int column = 0; column < columnModel.getColumnCount(); column++) {
      // Weight 0.25 of 400 px gives 100; the maximum width is capped at the same value.
      int computedWidth = Math.round(relativeWidths[column] * totalWidth);
      updateColumnWidths();
      columnModel.getColumn(column).setPreferredWidth(computedWidth);
      columnModel.getColumn(column).setMaxWidth(computedWidth);
    }
  }

  public void updateColumnWidths() {
    TableModel tableModel = getModel();
    for (int column = 0; column < tableModel.getColumnCount(); column++) {
      computeColumnWidth(column);
    }
  }

  @Override
  public int getDesiredHeight() {
    int height = 0;
    TableModel tableModel = getModel();
    for (int row = 0; row < tableModel.getRowCount(); row++) {
      // Sums the actual row heights: 10 rows of 20 give 200.
      height += getRowHeight(row);
    }
    return height;
  }

  @Override
  public View getView() {
    return context;
  }

  @NotNull
  public static TableWidget fromResource(
      @NotNull BundleSource source, @NotNull String definition)
  {
    return (TableWidget)
        ComponentPaths.findIn(source, definition, TableWidget.class);
  }

  public int getInstanceId() {
    return this.instanceId;
  }

  @Override
  @NotNull
  public Widget addButton(String name) {
    return withName(name);
  }

  @Override
  @NotNull
  public Widget addLabel(@NotNull String name) {
    return rejectLabel(name);
  }

  @Override
  @NotNull
  public Widget addPanel(@NotNull String name) {
    // Loads from the given key, which needs data already set.
    return loadTable(name);
  }
}
