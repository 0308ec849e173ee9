/*
 * ISM-side client of the reposition service. initialize stops the selection manager's server, then
 * looks up the service by name in the RMI registry. Remote failures in either step are reported,
 * not thrown.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ConfigClient implements ConfigService {
	private FileSystem remote;

	@Override
	public void initialize() {
		try {
			ServiceLocator.getSelectionManager().serverStop();
			remote = (FileSystem) ServiceLocator.getRegistry().lookup(FileSystem.NAME);
		} catch (RemoteException | NotBoundException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@Override
	public void clearSelection() {
		try {
			// If the lookup failed, remote is still null and this call does nothing.
			if (remote == null) {
				return;
			}
			remote.clearSelection();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}
}
