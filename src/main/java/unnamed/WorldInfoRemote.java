/*
 * RMI form of the world-info queries, where each method may throw RemoteException.
 * worldInfoManagerName is both the registry key that WorldInfoClient looks up and the default
 * service name.
 */
package unnamed;

import java.rmi.RemoteException;

public interface WorldInfoRemote extends RemoteService {
	String worldInfoManagerName = "worldInfoManager";

	@NotNull
	WorldSaveInfo getSaveInfo() throws RemoteException,
			IllegalStateException;

	@NotNull
	BlockPosition getPlayerPosition() throws RemoteException,
			IllegalStateException;

	@Deprecated
	int getPlayerRotation() throws RemoteException, IllegalStateException;

	@Deprecated
	int getRotationIndex() throws RemoteException, IllegalStateException;


	boolean isEnabled() throws RemoteException;
	boolean isDisabled() throws RemoteException;

	@NotNull
	@Override
	default String getServiceName() throws RemoteException {
		return worldInfoManagerName;
	}
}
