package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class PlaceShapesClient implements PlaceShapesApi {

    private PlaceShapesRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getSelectionManager().startPlaceShapes();
            remote = (PlaceShapesRemote) ServiceLocator.getRegistry().lookup(PlaceShapesRemote.SERVICE_NAME);
        } catch (RemoteException | NotBoundException e) {
            ServiceLocator.getCacheManager().log(e);
        }
    }

    @Override
    public void placeShape(int x, int y, int z, int dimX, int dimY, int dimZ) {
        try {
            remote.placeShape(x, y, z, dimX, dimY, dimZ);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int testShape(int x, int y, int z, boolean strict) {
        try {
            return remote.testShape(x, y, z, strict);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int scoreShape(int x, int y, boolean hollow, boolean filled, boolean rotated) {
        try {
            return remote.scoreShape(x, y, hollow, filled, rotated);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int countShapes(int x, int y, boolean hollow, boolean filled, boolean rotated) {
        try {
            return remote.countShapes(x, y, hollow, filled, rotated);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int rateShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated) {
        try {
            return remote.rateShape(x, y, z, hollow, filled, rotated);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int judgeShape(int x, int y, int z, boolean hollow, boolean filled, boolean rotated, boolean mirrored) {
        try {
            return remote.judgeShape(x, y, z, hollow, filled, rotated, mirrored);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int probeShape(int shape, boolean hollow, boolean filled) {
        try {
            return remote.probeShape(shape, hollow, filled);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int gradeShape(int x, int y, int z, boolean hollow, boolean filled) {
        try {
            return remote.gradeShape(x, y, z, hollow, filled);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int measureShape(int x, int y, int z, int dimX, int dimY) {
        try {
            return remote.measureShape(x, y, z, dimX, dimY);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Cw @Override
    public String describe() {
        try {
            return remote.describe();
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getShapeCount() {
        try {
            return remote.getShapeCount();
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }
}
