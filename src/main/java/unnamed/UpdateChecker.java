package unnamed;

import java.rmi.RemoteException;

/**
 * The Minecraft side's scan area: the red and green corner blocks and the bounding box between two positions.
 */
public interface UpdateChecker extends RemoteService {

	String NAME = "area";

	@NotNull
	BlockArea getArea() throws RemoteException;

	@Nullable
	BlockPosition getRedPosition() throws RemoteException;

	@Nullable
	BlockPosition getGreenPosition() throws RemoteException;

	@NotNull
	BlockPosition getBoxStart() throws RemoteException;

	@NotNull
	BlockPosition getBoxEnd() throws RemoteException;

	void setPositions(@NotNull BlockPosition green, @NotNull BlockPosition red) throws RemoteException;

	void setBox(@NotNull BlockPosition green, @NotNull BlockPosition red) throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
