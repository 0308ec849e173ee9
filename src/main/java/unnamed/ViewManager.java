package unnamed;

public interface ViewManager extends Initializable {
	boolean isOpen(@NotNull ViewId viewId);

	void open(@NotNull ViewId viewId, @NotNull BlockPosition position, int layer);

	void addWorld(
			@Nullable BlockPosition position
	);

	void removeWorld(
			@Nullable BlockPosition position
	);

	void setProperty(@NotNull String key, @NotNull String value);

	void focus(@NotNull ViewId viewId);

	void hide(@NotNull ViewId viewId);

	void setLayer(@NotNull ViewId viewId, int index);

	void close(@NotNull ViewId viewId);

	void showMainWindow();
}
