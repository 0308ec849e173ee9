/*
 * Reader for the .schematic format, naming that file extension.
 */
package unnamed;

public interface SchematicFormat extends SchematicReader {

    String SCHEMATIC_EXTENSION = ".schematic";
}
