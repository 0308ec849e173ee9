package unnamed;

public interface ShapesTablesApi extends Initializable {

    @Cw String[] getTableNames();

    int getRowCount(int tableIndex);
}
