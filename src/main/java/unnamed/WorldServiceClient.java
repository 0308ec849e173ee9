/*
 * Looks up the state service from the registry in initialize, then calls keepOpen in start and
 * close in stop. A failed lookup is reported and leaves remote null, which makes start and stop do
 * nothing. Remote errors are reported, not rethrown.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Tells the Minecraft side's state service ("ismSideState") whether the ISM side stays open or closes.
 */
public class WorldServiceClient implements Lifecycle {
	private IsmSideState remote;

	@Override
	public void initialize() {
		try {
			ServiceLocator.getSelectionManager().preInit();
			remote = (IsmSideState) ServiceLocator.getRegistry().lookup(IsmSideState.SIDE_STATE_NAME);
		} catch (RemoteException | NotBoundException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@Override
	public void start() {
		try {
			if (remote == null) {
				return;
			}
			remote.keepOpen();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@Override
	public void stop() {
		try {
			if (remote == null) {
				return;
			}
			remote.close();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}
}
