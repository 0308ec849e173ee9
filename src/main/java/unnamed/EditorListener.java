package unnamed;

public interface EditorListener
{
	/** Es wird abgefragt, ob bearbeitet werden darf */
	boolean isOpen(@NotNull ViewId fromView);

	void open(@NotNull ViewId fromView, @NotNull BlockPosition pos, int placedPosition);

	void setGreenPosition(@NotNull BlockPosition pos);

	void setRedPosition(@NotNull BlockPosition pos);

	void showNote(@NotNull String key, @NotNull String value);

	/** Ansicht wird geöffnet */
	void focus(@NotNull ViewId viewId);

	/** Ansicht wird geschlossen */
	void scheduleView(@NotNull ViewId viewId);

	/** Ansicht wird verschoben / neu geordnet */
	void showViewWith(@NotNull ViewId viewId, int position);

	/** Ansicht wird zurückgesetzt */
	void close(@NotNull ViewId currentView);
}
