/*
 * Remote contract for placing a structure: the client binds to it by name, runs one placement and
 * polls progress and mode while it runs.
 */
package unnamed;

import java.io.File;
import java.rmi.RemoteException;

public interface RemotePlacer extends RemoteService {

    /**
     * The client uses this name for the registry lookup, and getServiceName returns it.
     */
    String BINDING_NAME = "placeStructure";

    @NotNull
    Pair<PlacementStats, File> place(@NotNull File file,
                                     @NotNull BlockPosition pos,
                                     @NotNull RotationDirection rot,
                                     @NotNull MirrorMode mirror,
                                     boolean placeAir) throws ConvertException, RemoteException, IllegalStateException;

    @NotNull
    ProgressInfo getProgress() throws RemoteException;

    @NotNull
    PlaceMode getMode() throws RemoteException;

    @Override
    @NotNull
    default String getServiceName() throws RemoteException {
        return BINDING_NAME;
    }
}
