package unnamed;

import java.rmi.RemoteException;

/**
 * The Minecraft side's remove service; the ISM side only binds to it so far.
 */
public interface StructureCache extends RemoteService {

	String NAME = "removeStructure";

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
