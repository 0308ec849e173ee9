/*
 * Client for the block table. initialize calls worldSave on the selection manager and then looks
 * up ShapesTablesRemote under its SERVICE_NAME. getNames and idAt forward to it; on a
 * RemoteException they log it and throw an IllegalArgumentException with no message.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ShapesTablesClient implements ShapesTablesApi {

    private ShapesTablesRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getSelectionManager().worldSave();
            remote = (ShapesTablesRemote) ServiceLocator.getRegistry().lookup(ShapesTablesRemote.SERVICE_NAME);
        } catch (RemoteException | NotBoundException e) {
            ServiceLocator.getCacheManager().log(e);
        }
    }

    @Cw @Override
    public String[] getNames() {
        try {
            return remote.getNames();
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int idAt(int tableIndex) {
        try {
            // tableIndex must be a position in the array from getNames, because the server reads
            // its parallel id list at that position.
            return remote.idAt(tableIndex);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }
}
