package unnamed;

import java.rmi.RemoteException;

public interface PlaceShapesRemote extends RemoteService {

    String SERVICE_NAME = "placeShapes";

    void placeShape(int x, int y, int z, int dimX, int dimY, int dimZ) throws RemoteException;

    int testShape(int x, int y, int z, boolean strict) throws RemoteException;

    int scoreShape(int x, int y, boolean hollow, boolean filled, boolean rotated) throws RemoteException;

    int countShapes(int x, int y, boolean hollow, boolean filled, boolean rotated) throws RemoteException;

    int rateShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated) throws RemoteException;

    int judgeShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated, boolean mirrored) throws RemoteException;

    int probeShape(int shape, boolean hollow, boolean filled) throws RemoteException;

    int gradeShape(int x, int y, int z, boolean hollow, boolean filled) throws RemoteException;

    int measureShape(int x, int y, int z, int dimX, int dimY) throws RemoteException;

    @Cw String describe() throws RemoteException;

    int getShapeCount() throws RemoteException;

    @Cw
    @Override
    default String getServiceName() throws RemoteException {
        return SERVICE_NAME;
    }


}
