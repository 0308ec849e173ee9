package unnamed;

import java.rmi.RemoteException;

/**
 * The Minecraft side's shape tool: {@link #setPlacement} picks the block, the facing and the position, each place method
 * sets the blocks of one shape there and returns how many it set.
 */
public interface PlaceShapesRemote extends RemoteService {

    /**
     * Registry name PlaceShapesClient looks up, and the name getServiceName returns for binding.
     */
    String SERVICE_NAME = "placeShapes";

    /**
     * The default implementation masks direction to 0..3.
     */
    void setPlacement(int blockId, int meta, int direction, int x, int y, int z) throws RemoteException;

    int placeCuboid(int width, int height, int depth, boolean hollow) throws RemoteException;

    int placeCircle(int width, int depth, boolean hollow, boolean centered, boolean tilted) throws RemoteException;

    int placeCylinder(int diameter, int height, boolean hollow, boolean upright, boolean centered) throws RemoteException;

    int placeOval(int width, int height, int depth, boolean hollow, boolean centered, boolean tilted) throws RemoteException;

    /**
     * Parameter order is width, depth, height here and in placePyramid, unlike the width, height,
     * depth of placeCuboid and placeOval.
     */
    int placeCone(int width, int depth, int height, boolean hollow, boolean centered, boolean tilted, boolean turned) throws RemoteException;

    int placeSphere(int diameter, boolean hollow, boolean centered) throws RemoteException;

    int placePyramid(int width, int depth, int height, boolean hollow, boolean centered) throws RemoteException;

    /**
     * A replacedMeta below 0 matches any meta.
     */
    int replaceBlocks(int replacedId, int replacedMeta, int width, int height, int depth) throws RemoteException;

    int getMeta() throws RemoteException;

    int getBlockId() throws RemoteException;

    @Cw
    @Override
    default String getServiceName() throws RemoteException {
        return SERVICE_NAME;
    }


}
