package unnamed;

import java.rmi.RemoteException;

public class ShapesTablesDefault implements ShapesTablesRemote {
    @Cw @Override
    public String[] getTableNames() throws RemoteException {
        return new String[0];
    }

    @Override
    public int getRowCount(int tableIndex) throws RemoteException {
        return 0;
    }
}
