package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ShapesTablesClient implements ShapesTablesApi {

    private ShapesTablesRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getSelectionManager().startShapesTables();
            remote = (ShapesTablesRemote) ServiceLocator.getRegistry().lookup(ShapesTablesRemote.SERVICE_NAME);
        } catch (RemoteException | NotBoundException e) {
            ServiceLocator.getCacheManager().log(e);
        }
    }

    @Cw @Override
    public String[] getTableNames() {
        try {
            return remote.getTableNames();
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getRowCount(int tableIndex) {
        try {
            return remote.getRowCount(tableIndex);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            throw new IllegalArgumentException();
        }
    }
}
