package unnamed;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is the interface that all remotes which should be bound to the rmi registry must implement
 */
public interface RemoteService extends Remote {


    /**
     * returns the name of the service as it will be needed for binding registration names
     */
    @Cw String getServiceName() throws RemoteException;
}
