/*
 * Forwards the scan-area calls to the Minecraft side's area service over RMI. Initialization has
 * the loader bind the service through worldLoad and then looks it up; each later call goes to that
 * remote and reports any RemoteException to the cache manager. The getters then throw
 * IllegalStateException, having no value to return, while the two setters just return after
 * reporting.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class TileClient implements TileService {
	private UpdateChecker remote;

	@Override
	public void initialize() {
		try {
			// worldLoad must come first, since the loader binds the area service in that call and
			// the lookup would otherwise find nothing bound.
			ServiceLocator.getSelectionManager().worldLoad();
			remote = (UpdateChecker) ServiceLocator.getRegistry().lookup(UpdateChecker.NAME);
		} catch (RemoteException | NotBoundException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@NotNull
	@Override
	public BlockArea getArea() {
		try {
			return remote.getArea();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			// Thrown unchecked so the caller of a getter gets no made-up value after a failed
			// call.
			throw new IllegalStateException();
		}
	}

	@Nullable
	@Override
	public BlockPosition getRedPosition() {
		try {
			return remote.getRedPosition();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@Nullable
	@Override
	public BlockPosition getGreenPosition() {
		try {
			return remote.getGreenPosition();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@NotNull
	@Override
	public BlockPosition getBoxStart() {
		try {
			return remote.getBoxStart();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@NotNull
	@Override
	public BlockPosition getBoxEnd() {
		try {
			return remote.getBoxEnd();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalStateException();
		}
	}

	@Override
	public void setPositions(@NotNull BlockPosition green, @NotNull BlockPosition red) {
		try {
			remote.setPositions(green, red);
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@Override
	public void setBox(@NotNull BlockPosition green, @NotNull BlockPosition red) {
		try {
			remote.setBox(green, red);
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}
}
