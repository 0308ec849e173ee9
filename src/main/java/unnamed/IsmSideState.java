/*
 * Declares the remote service on the Ism side, with close, keepOpen and ping calls, registered in
 * the registry under "ismSideState".
 */
package unnamed;

import java.rmi.RemoteException;

/**
 * Remote-Service der ISM-Seite.
 */
public interface IsmSideState
extends RemoteService
{
	@NotNull
	String SIDE_STATE_NAME = "ismSideState";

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
