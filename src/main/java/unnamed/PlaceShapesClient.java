/*
 * Client side of the shape tool. initialize calls chunkLoad on the selection manager and then
 * looks up the PlaceShapesRemote under its SERVICE_NAME in the shared registry. Every other method
 * forwards its arguments by position to the remote method of the same name and returns its result.
 * A RemoteException is passed to the cache manager's log and replaced by an
 * IllegalArgumentException, so callers only see unchecked failures. The remote field is the only
 * state, and a successful initialize must fill it before any other call.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class PlaceShapesClient implements PlaceShapesApi {

    /**
     * Null until initialize finds the service; it stays null if the lookup fails, and later calls
     * then throw NullPointerException.
     */
    private PlaceShapesRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getSelectionManager().chunkLoad();
            remote = (PlaceShapesRemote) ServiceLocator.getRegistry().lookup(PlaceShapesRemote.SERVICE_NAME);
        } catch (RemoteException | NotBoundException e) {
            // The failure is only logged, and initialize returns normally either way.
            ServiceLocator.getCacheManager().log(e);
        }
    }

    @Override
    public void setPlacement(int x, int y, int z, int dimX, int dimY, int dimZ) {
        try {
            // The six ints pass by position: x becomes the remote interface's blockId, y its meta,
            // z its direction, and dimX, dimY, dimZ its x, y, z.
            remote.setPlacement(x, y, z, dimX, dimY, dimZ);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            // The RemoteException is logged but not attached as the cause, and the new exception
            // has no message.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCuboid(int x, int y, int z, boolean strict) {
        try {
            // By position, strict arrives as the remote's hollow, and x, y, z as width, height,
            // depth.
            return remote.placeCuboid(x, y, z, strict);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCircle(int x, int y, boolean hollow, boolean filled, boolean rotated) {
        try {
            return remote.placeCircle(x, y, hollow, filled, rotated);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCylinder(int x, int y, boolean hollow, boolean filled, boolean rotated) {
        try {
            // By position, filled arrives as the remote's upright and rotated as its centered.
            return remote.placeCylinder(x, y, hollow, filled, rotated);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeOval(int x, int y, int z, boolean hollow, boolean filled, boolean rotated) {
        try {
            return remote.placeOval(x, y, z, hollow, filled, rotated);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCone(int x, int y, int z, boolean hollow, boolean filled, boolean rotated, boolean mirrored) {
        try {
            // By position, x, y, z become width, depth, height, and mirrored becomes turned.
            return remote.placeCone(x, y, z, hollow, filled, rotated, mirrored);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeSphere(int shape, boolean hollow, boolean filled) {
        try {
            // By position, shape becomes the remote's diameter and filled its centered.
            return remote.placeSphere(shape, hollow, filled);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placePyramid(int x, int y, int z, boolean hollow, boolean filled) {
        try {
            // By position, x, y, z become width, depth, height, and filled becomes centered.
            return remote.placePyramid(x, y, z, hollow, filled);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int replaceBlocks(int x, int y, int z, int dimX, int dimY) {
        try {
            // By position, x and y become replacedId and replacedMeta, and z, dimX, dimY become
            // width, height, depth.
            return remote.replaceBlocks(x, y, z, dimX, dimY);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getMeta() {
        try {
            return remote.getMeta();
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getBlockId() {
        try {
            return remote.getBlockId();
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }
}
