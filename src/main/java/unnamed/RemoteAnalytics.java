/*
 * Remote interface through which analytics calls of the Minecraft side reach the ISM side; every
 * method declares RemoteException, as RMI remote methods must.
 */
package unnamed;

import java.rmi.RemoteException;

/**
 * Analytics of the Minecraft side, sent to the ISM side which tracks them.
 */
public interface RemoteAnalytics extends RemoteService {

	/**
	 * The lookup name that the default getServiceName returns, so both sides must agree on it.
	 */
	String NAME = "minecraftAnalytics";

	void recordEvent(@NotNull Event event, @NotNull EventData eventData) throws RemoteException;

	void recordSession(@NotNull String category, @NotNull String interval, int nouns, long before, long after, long outerStart, long outerFinish) throws RemoteException;

	void recordBlockBreak(@NotNull BlockPos2 pos, int dimension, int x, int z) throws RemoteException;

	void recordBlockPlace(@NotNull BlockPos2 pos, int dimension, int x, int z) throws RemoteException;

	void recordBlockUse(@NotNull BlockPos2 pos, int dimension, int x, int z) throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
