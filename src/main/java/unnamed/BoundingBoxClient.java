/*
 * Client side of the bounding-box service. initialize looks up a BoundingBoxRemote in the registry
 * under boundingBoxName, and place, remove and getState forward to that stub. Every
 * RemoteException goes to the cache manager's report. After that, place and remove return
 * normally, while getState throws IllegalArgumentException.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class BoundingBoxClient implements BoundingBoxService {
	private BoundingBoxRemote boundingBoxRemote;

	@Override
	public void initialize() {
		try {
			// postInit on the selection manager runs before the lookup. If the lookup fails, the
			// error is only reported and the stub field stays null.
			ServiceLocator.getSelectionManager().postInit();

			boundingBoxRemote =
					(BoundingBoxRemote) ServiceLocator.getRegistry().lookup(BoundingBoxRemote.boundingBoxName);
		} catch (RemoteException | NotBoundException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@Override
	public void place(@NotNull BlockPosition position, @NotNull BlockArea area)
			throws IllegalStateException {
		try {
			boundingBoxRemote.place(position, area);
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@Override
	public void remove() throws IllegalStateException {
		try {
			boundingBoxRemote.remove();
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
		}
	}

	@NotNull
	@Override
	public State getState() {
		try {
			// The remote isPlaced flag is turned into one of the two BoundingBoxState values.
			return boundingBoxRemote.isPlaced()
					? BoundingBoxState.PLACED : BoundingBoxState.NOT_PLACED;
		} catch (RemoteException error) {
			ServiceLocator.getCacheManager().report(error);
			throw new IllegalArgumentException();
		}
	}
}
