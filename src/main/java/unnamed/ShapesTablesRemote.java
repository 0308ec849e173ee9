package unnamed;

import java.rmi.RemoteException;

public interface ShapesTablesRemote extends RemoteService {

    String SERVICE_NAME = "shapesTables";

    @Cw String[] getTableNames() throws RemoteException;

    int getRowCount(int tableIndex) throws RemoteException;

    @Cw
    @Override
    default String getServiceName() throws RemoteException {
        return SERVICE_NAME;
    }


}
