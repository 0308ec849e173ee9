package unnamed;

import java.rmi.RemoteException;

/**
 * The ISM side's loader: the Minecraft side calls {@link #connect()} before it looks up an ISM service, so that the ISM side binds it.
 */
public interface RemoteConnection extends RemoteService {

	String NAME = "IISMLoaderStub";

	void connect() throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
