/*
 * Placement strategies; NOT_DETERMINED holds until a structure has been read.
 */
package unnamed;

public enum PlaceMode {

    PLACE_COMPACT,
    PLACE_EXTENDED,
    NOT_DETERMINED
}
