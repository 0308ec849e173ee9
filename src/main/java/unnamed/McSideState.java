/*
 * Declares the remote service on the Mc side, with close, keepOpen and ping calls, registered in
 * the registry under "mcSideState".
 */
package unnamed;

import java.rmi.RemoteException;

/**
 * Remote-Service der Minecraft-Seite.
 */
public interface McSideState
extends RemoteService
{
	@NotNull
	String SIDE_STATE_NAME = "mcSideState";

	void close()
	throws RemoteException;

	void keepOpen()
	throws RemoteException;

	boolean ping()
	throws RemoteException;

	@NotNull
	@Override
	default String getServiceName()
	throws RemoteException
	{
		return SIDE_STATE_NAME;
	}

}
