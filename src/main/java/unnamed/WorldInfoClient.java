/*
 * Client-side WorldInfoService. initialize looks up the WorldInfoRemote registered under
 * worldInfoManagerName, and every query forwards to that stub. Any RemoteException is reported to
 * the cache manager and rethrown as an IllegalStateException with no message or cause. Since every
 * method dereferences the stub, initialize has to run before any of them.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class WorldInfoClient implements WorldInfoService {
	private WorldInfoRemote worldInfoRemote;

	@Override
	public void initialize() {
		try {
			// init on the selection manager runs before the lookup. If the lookup fails, the error
			// is only reported and the stub field stays null.
			ServiceLocator.getSelectionManager().init();

			worldInfoRemote =
					(WorldInfoRemote) ServiceLocator.getRegistry().lookup(WorldInfoRemote.worldInfoManagerName);
		} catch (RemoteException | NotBoundException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@NotNull
	@Override
	public WorldSaveInfo getSaveInfo() throws IllegalStateException {
		try {
			return worldInfoRemote.getSaveInfo();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			// The original RemoteException is not attached; it reaches only the cache manager's
			// report.
			throw new IllegalStateException();
		}
	}

	@NotNull
	@Override
	public BlockPosition getPlayerPosition() throws IllegalStateException {
		try {
			return worldInfoRemote.getPlayerPosition();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@Deprecated
	@Override
	public int getPlayerRotation() throws IllegalStateException {
		try {
			return worldInfoRemote.getPlayerRotation();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@Deprecated
	@Override
	public int getRotationIndex() throws IllegalStateException {
		try {
			return worldInfoRemote.getRotationIndex();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@Override
	public boolean isEnabled() {
		// Even the boolean checks throw IllegalStateException on a remote failure instead of
		// returning a default value.
		try {
			return worldInfoRemote.isEnabled();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@Override
	public boolean isDisabled() {
		try {
			return worldInfoRemote.isDisabled();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}
}
