package unnamed;

import java.io.File;
import java.rmi.RemoteException;

/**
 * The Minecraft side's scanner: writes the blocks of an area of the world into a schematic file.
 */
public interface ScannerRemote extends RemoteService {

	/**
	 * The name this service is bound under in the RMI registry; getServiceName returns it.
	 */
	String NAME = "scanner";

	/**
	 * Scans the area of the given size that starts at the scan box ({@link UpdateChecker#getBoxStart()}) into the file.
	 */
	void scan(@NotNull ScanRequest request, @NotNull BlockArea area, @NotNull ScanOptions options, @NotNull File file) throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
