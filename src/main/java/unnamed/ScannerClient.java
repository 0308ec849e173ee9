/*
 * Client side of the scanner. initialize calls worldUnload on the selection manager and looks up
 * the remote under the literal name "scanner". scan forwards its four arguments and turns a
 * RemoteException into a ScanException.
 */
package unnamed;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ScannerClient implements ScanService {

    private ScannerRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getSelectionManager().worldUnload();
            // Unlike the other clients, this uses a literal name, not a SERVICE_NAME constant.
            remote = (ScannerRemote) ServiceLocator.getRegistry().lookup("scanner");
        } catch (RemoteException | NotBoundException e) {
            ServiceLocator.getCacheManager().log(e);
        }
    }

    @Override
    public void scan(@Cw ScanRequest request, @Cw BlockArea area, @Cw ScanOptions options, @Cw File outputFile) throws ScanException {
        try {
            remote.scan(request, area, options, outputFile);
        } catch (RemoteException e) {
            ServiceLocator.getCacheManager().log(e);
            // The RemoteException is logged, not chained.
            throw new ScanException();
        }
    }
}
