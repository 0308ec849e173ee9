package unnamed;

import java.rmi.RemoteException;

public class PlaceShapesDefault implements PlaceShapesRemote {
    @Override
    public void placeShape(int x, int y, int z, int dimX, int dimY, int dimZ) throws RemoteException {}

    @Override
    public int testShape(int x, int y, int z, boolean strict) throws RemoteException {
        return 0;
    }

    @Override
    public int scoreShape(int x, int y, boolean hollow, boolean filled, boolean rotated) throws RemoteException {
        return 0;
    }

    @Override
    public int countShapes(int x, int y, boolean hollow, boolean filled, boolean rotated) throws RemoteException {
        return 0;
    }

    @Override
    public int rateShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated) throws RemoteException {
        return 0;
    }

    @Override
    public int judgeShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated, boolean mirrored) throws RemoteException {
        return 0;
    }

    @Override
    public int probeShape(int shape, boolean hollow, boolean filled) throws RemoteException {
        return 0;
    }

    @Override
    public int gradeShape(int x, int y, int z, boolean hollow, boolean filled) throws RemoteException {
        return 0;
    }

    @Override
    public int measureShape(int x, int y, int z, int dimX, int dimY) throws RemoteException {
        return 0;
    }

    @Cw @Override
    public String describe() throws RemoteException {
        return null;
    }

    @Override
    public int getShapeCount() throws RemoteException {
        return 0;
    }
}
