package unnamed;

import java.util.List;

/**
 * An interface defining methods for a widget containing a group of items that can be extracted
 * and/or observed.
 * 
 *
 */
public interface Selectable<L, V, E> {

	Widget addListener(EventHandler<E> handler);

	Widget addListener(EventHandler<E> handler, boolean force);

	Widget addItem(Item2<L, V, E> item);

	/**
	 * All items are deselected while setValue2 runs. Each item's earlier selection is then
	 * restored, so setting the value leaves the selections as they were.
	 */
	default void setAll(V value) {
		List<Item2<L, V, E>> items = getItems();
		boolean[] selected = new boolean[getItems().size()];
		for (int i = 0; i < selected.length; i++) {
			Item2<L, V, E> item = items.get(i);
			selected[i] = item.isSelected();
			item.setSelected(false);
		}
		setValue2(value);
		for (int i = 0; i < selected.length; i++) {
			items.get(i).setSelected(selected[i]);
		}
	}

	void setValue2(V value);

	default boolean removeItem(Item2<L, V, E> item) {
		unregisterItem(item);
		return getItems().remove(item);
	}

	void unregisterItem(Item2<L, V, E> item);

	List<Item2<L, V, E>> getItems();
}
