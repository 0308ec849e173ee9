package unnamed;

import java.rmi.RemoteException;

public interface RemoteViewManager extends RemoteService {
	String NAME = "viewManager";

	boolean isViewOpen(@NotNull FrameId frame) throws RemoteException;

	void openView(@NotNull FrameId frame, @NotNull BlockPosition position, int layer) throws RemoteException;

	void addWorld(
			@NotNull BlockPosition position
	) throws RemoteException;

	void removeWorld(
			@NotNull BlockPosition position
	) throws RemoteException;

	void setProperty(@NotNull String key, @NotNull String value) throws RemoteException;

	void showView(@NotNull FrameId frame) throws RemoteException;

	void hideView(@NotNull FrameId frame) throws RemoteException;

	void selectView(@NotNull FrameId frame, int index) throws RemoteException;

	void disposeView(@NotNull FrameId frame) throws RemoteException;

	void closeAll() throws RemoteException;

	@Override
	default @NotNull String getServiceName() throws RemoteException {
		return NAME;
	}
}
