/*
 * Remote service, registered as "settings", that hands out the current and default settings as
 * text; every call may throw RemoteException.
 */
package unnamed;

import java.rmi.RemoteException;

public interface SettingsStore extends RemoteService {
	String NAME = "settings";

	@NotNull
	String getText() throws RemoteException;

	@NotNull
	String getDefaultText() throws RemoteException;

	@NotNull
	@Override
	default String getServiceName() throws RemoteException { return NAME; }
}
