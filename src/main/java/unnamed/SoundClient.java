/*
 * Binds the Minecraft side's remove service: the loader is asked to bind it, then it is looked up;
 * a failure is reported and leaves remote null.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class SoundClient implements SoundService {
	private StructureCache remote;

	@Override
	public void initialize() {
		try {
			ServiceLocator.getSelectionManager().clientTick();
			remote = (StructureCache) ServiceLocator.getRegistry().lookup(StructureCache.NAME);
		} catch (RemoteException | NotBoundException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}
}
