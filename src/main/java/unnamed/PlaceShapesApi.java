package unnamed;

public interface PlaceShapesApi extends Initializable {

    void placeShape(int x, int y, int z, int dimX, int dimY, int dimZ);

    int testShape(int x, int y, int z, boolean strict);

    int scoreShape(int x, int y, boolean hollow, boolean filled, boolean rotated);

    int countShapes(int x, int y, boolean hollow, boolean filled, boolean rotated);

    int rateShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated);

    int judgeShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated, boolean mirrored);

    int probeShape(int shape, boolean hollow, boolean filled);

    int gradeShape(int x, int y, int z, boolean hollow, boolean filled);

    int measureShape(int x, int y, int z, int dimX, int dimY);

    @Cw String describe();

    int getShapeCount();
}
