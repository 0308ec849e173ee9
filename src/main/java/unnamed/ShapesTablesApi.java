/*
 * Contract for the block table: a list of names, and the id at each index.
 */
package unnamed;

public interface ShapesTablesApi extends Initializable {

    @Cw String[] getNames();

    int idAt(int tableIndex);
}
