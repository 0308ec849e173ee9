/*
 * Remote logging service looked up by NAME in the registry; every call may throw RemoteException.
 */
package unnamed;

import java.rmi.RemoteException;

public interface RemoteLogger extends RemoteService {
	/**
	 * Registry name used by the lookup in RemoteSideLogger and returned by getServiceName.
	 */
	String NAME = "logger";

	void log(@NotNull String s) throws RemoteException;

	void log(@NotNull Throwable t) throws RemoteException;

	void log(@NotNull String s, @NotNull Throwable t) throws RemoteException;

	@NotNull
	@Override
	default String getServiceName() throws RemoteException { return NAME; }
}
