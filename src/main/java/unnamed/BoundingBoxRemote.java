/*
 * RMI form of the bounding-box operations, where each method may throw RemoteException.
 */
package unnamed;

import java.rmi.RemoteException;

public interface BoundingBoxRemote extends RemoteService {
	/**
	 * Registry key that BoundingBoxClient looks up, and also the default service name.
	 */
	String boundingBoxName = "boundingBox";

	void place(@NotNull BlockPosition position, @NotNull BlockArea area)
			throws IllegalStateException, RemoteException;

	void remove() throws IllegalStateException, RemoteException;

	boolean isPlaced() throws RemoteException;

	boolean isNotPlaced() throws RemoteException;

	@NotNull
	@Override
	default String getServiceName() throws RemoteException {
		return boundingBoxName;
	}
}
