/*
 * Remote interface of the block table; getServiceName reports "shapesTables", the name the client
 * looks up.
 */
package unnamed;

import java.rmi.RemoteException;

public interface ShapesTablesRemote extends RemoteService {

    String SERVICE_NAME = "shapesTables";

    @Cw String[] getNames() throws RemoteException;

    int idAt(int tableIndex) throws RemoteException;

    @Cw
    @Override
    default String getServiceName() throws RemoteException {
        return SERVICE_NAME;
    }


}
