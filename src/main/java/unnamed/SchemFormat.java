package unnamed;

/**
 * Format of a Schematic file
 */
public interface SchemFormat extends SchematicReader {

    /**
     * File suffix of the .schem format; SchematicFormat holds the .schematic suffix.
     */
    String SCHEM_EXTENSION = ".schem";
}
