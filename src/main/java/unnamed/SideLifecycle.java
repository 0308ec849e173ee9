package unnamed;

import java.rmi.RemoteException;

/**
 * The Minecraft side's loader, bound first: the ISM side calls {@link #initialize()} once it is up, and each of the other
 * methods right before it looks up the service that the method binds.
 */
public interface SideLifecycle extends RemoteService {

	String NAME = "IMCLoaderStub";

	void initialize() throws RemoteException;

	void preInit() throws RemoteException;

	void init() throws RemoteException;

	void postInit() throws RemoteException;

	void serverStart() throws RemoteException;

	void serverStop() throws RemoteException;

	void clientTick() throws RemoteException;

	void worldLoad() throws RemoteException;

	void worldUnload() throws RemoteException;

	void chunkLoad() throws RemoteException;

	void worldSave() throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
