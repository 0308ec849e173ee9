package unnamed;

public interface ViewManager extends Initializable {
	boolean isViewOpen(@NotNull FrameId frame);

	void openView(@NotNull FrameId frame, @NotNull BlockPosition position, int layer);

	void addWorld(
			@Nullable BlockPosition position
	);

	void removeWorld(
			@Nullable BlockPosition position
	);

	void setProperty(@NotNull String key, @NotNull String value);

	void showView(@NotNull FrameId frame);

	void hideView(@NotNull FrameId frame);

	void selectView(@NotNull FrameId frame, int index);

	void disposeView(@NotNull FrameId frame);

	void closeAll();
}
