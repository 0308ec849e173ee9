/*
 * Remote counterpart of ViewManager: the same view operations, each able to throw RemoteException,
 * with non-null positions required for setGreenPosition and setRedPosition.
 */
package unnamed;

import java.rmi.RemoteException;

public interface RemoteViewManager extends RemoteService {
	String NAME = "viewManager";

	boolean isOpen(@NotNull ViewId viewId) throws RemoteException;

	void open(@NotNull ViewId viewId, @NotNull BlockPosition position, int layer) throws RemoteException;

	void setGreenPosition(
			@NotNull BlockPosition position
	) throws RemoteException;

	void setRedPosition(
			@NotNull BlockPosition position
	) throws RemoteException;

	void showNote(@NotNull String key, @NotNull String value) throws RemoteException;

	void focus(@NotNull ViewId viewId) throws RemoteException;

	void scheduleView(@NotNull ViewId viewId) throws RemoteException;

	void showViewWith(@NotNull ViewId viewId, int index) throws RemoteException;

	void close(@NotNull ViewId viewId) throws RemoteException;

	void showMainWindow() throws RemoteException;

	/**
	 * Every implementation reports the service name "viewManager" unless it overrides this
	 * default.
	 */
	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
