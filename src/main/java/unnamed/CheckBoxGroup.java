package unnamed;

import java.awt.event.ItemEvent;
import java.util.LinkedList;
import java.util.List;

/**
 * A class for storing and controlling a group of check boxes as a single entity.
 *
 *
 */
public class CheckBoxGroup {
	/**
	 * Check boxes and radio buttons kept in step with one shared selected flag.
	 */
	private final @NotNull List<Selectable<?, Boolean, ItemEvent>> items;
	private boolean selected;

	public CheckBoxGroup(boolean selected) {
		this.selected = selected;
		items = new LinkedList<>();
	}

	public BoundRadioButton
	add(@NotNull BoundRadioButton item)
	{
		return add(item, null);
	}

	/**
	 * The button takes the group's current flag. Later changes to it push its state to the whole
	 * group, and then the optional action runs.
	 */
	public BoundRadioButton
	add(@NotNull BoundRadioButton item, @Nullable Runnable action)
	{
		items.add(item);
		item.setSelected(selected);
		item.addSelectionHandler(evt -> {
			setSelected(item.isSelected());
			if (action != null) { action.run(); }
		});
		return item;
	}

	public CheckBoxWidget
	add(@NotNull CheckBoxWidget item)
	{
		return add(item, null);
	}

	/**
	 * Same wiring as for radio buttons: copy the flag in, and push changes out to every item
	 * before the action.
	 */
	public CheckBoxWidget
	add(@NotNull CheckBoxWidget item, @Nullable Runnable action)
	{
		items.add(item);
		item.setSelected(selected);
		item.onChange((EventHandler<ItemEvent>) evt -> {
			setSelected(item.isSelected());
			if (action != null) { action.run(); }
		});
		return item;
	}

	/**
	 * Fetches the flag for whether or not the check box group is currently selected.
	 *
	 * @return {@code true} if the group is selected, {@code false} otherwise.
	 *  
	 */
	public boolean
	isSelected()
	{
		return selected;
	}

	/**
	 * Sets the selected status of all check boxes in the group.
	 *
	 * @param selected the selected status for the group.
	 */
	public void
	setSelected(boolean selected)
	{
		// The flag is stored first, then pushed to each item through setAll, including the item
		// that raised the change.
		this.selected = selected;
		for (Selectable<?, Boolean, ItemEvent> item : items) {
			item.setAll(selected);
		}
	}

	public boolean
	remove(Selectable<?, Boolean, ItemEvent> item)
	{
		return items.remove(item);
	}

	/**
	 * Fetches the list of items in the check box group.
	 *
	 * @return the list of items in the check box group.
	 *  
	 */
	public List<Selectable<?, Boolean, ItemEvent>>
	getItems()
	{
		return items;
	}
}
