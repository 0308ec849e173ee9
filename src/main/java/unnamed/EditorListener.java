package unnamed;

public interface EditorListener
{
	/** Es wird abgefragt, ob bearbeitet werden darf */
	boolean canEdit(@NotNull ViewId fromView);

	void onBlockEdited(@NotNull ViewId fromView, @NotNull BlockPosition pos, int placedPosition);

	void onBlockPlaced(@NotNull BlockPosition pos);

	void onBlockRemoved(@NotNull BlockPosition pos);

	void onValueChanged(@NotNull String key, @NotNull String value);

	/** Ansicht wird geöffnet */
	void onViewShown(@NotNull ViewId viewId);

	/** Ansicht wird geschlossen */
	void onViewHidden(@NotNull ViewId viewId);

	/** Ansicht wird verschoben / neu geordnet */
	void onViewIndexChanged(@NotNull ViewId viewId, int position);

	/** Ansicht wird zurückgesetzt */
	void onViewReset(@NotNull ViewId currentView);
}
