package unnamed;

import java.rmi.RemoteException;

/**
 * The Minecraft side's reposition service: the structure selected in the world for repositioning or removal.
 */
public interface FileSystem extends RemoteService {

	String NAME = "reposStructure";

	/**
	 * Drops the selection (and its bounding box).
	 */
	void clearSelection() throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
