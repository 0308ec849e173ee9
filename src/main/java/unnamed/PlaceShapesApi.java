/*
 * Shape-tool contract whose methods match PlaceShapesRemote one for one, plus initialize from
 * Initializable for setup. PlaceShapesClient implements it by forwarding every call.
 */
package unnamed;

public interface PlaceShapesApi extends Initializable {

    void setPlacement(int x, int y, int z, int dimX, int dimY, int dimZ);

    int placeCuboid(int x, int y, int z, boolean strict);

    int placeCircle(int x, int y, boolean hollow, boolean filled, boolean rotated);

    int placeCylinder(int x, int y, boolean hollow, boolean filled, boolean rotated);

    int placeOval(int x, int y, int z, boolean hollow, boolean filled, boolean rotated);

    int placeCone(int x, int y, int z, boolean hollow, boolean filled, boolean rotated, boolean mirrored);

    int placeSphere(int shape, boolean hollow, boolean filled);

    int placePyramid(int x, int y, int z, boolean hollow, boolean filled);

    int replaceBlocks(int x, int y, int z, int dimX, int dimY);

    int getMeta();

    int getBlockId();
}
