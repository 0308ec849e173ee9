/*
 * Local view-control contract mirroring RemoteViewManager without RemoteException;
 * setGreenPosition and setRedPosition accept null here, and Services starts with a
 * RemoteViewManagerClient as its instance.
 */
package unnamed;

public interface ViewManager extends Initializable {
	boolean isOpen(@NotNull ViewId viewId);

	void open(@NotNull ViewId viewId, @NotNull BlockPosition position, int layer);

	void setGreenPosition(
			@Nullable BlockPosition position
	);

	void setRedPosition(
			@Nullable BlockPosition position
	);

	void showNote(@NotNull String key, @NotNull String value);

	void focus(@NotNull ViewId viewId);

	void scheduleView(@NotNull ViewId viewId);

	void showViewWith(@NotNull ViewId viewId, int index);

	void close(@NotNull ViewId viewId);

	void showMainWindow();
}
