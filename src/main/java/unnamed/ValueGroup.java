/*
 * Keeps one integer value in step across combo boxes, placeholder text fields and sliders. Each
 * add method registers the widget, shows the current value in it, and attaches a handler that
 * copies the widget's value back and runs the optional action. setValue pushes a new value to
 * every registered widget according to its type.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * A linked list of components that are bound to reflect the same settable option.
 * 
 *
 */
public class ValueGroup {
	private final @NotNull LinkedList<Widget> items;
	private int value;

	public ValueGroup(int value) {
		this.value = value;
		items = new LinkedList<>();
	}

	public ComboBox
	add(@NotNull ComboBox item)
	{
		return add(item, null);
	}

	public ComboBox
	add(@NotNull ComboBox item, Runnable action)
	{
		items.add(item);
		// For a combo box the value is used as a selection index.
		item.setSelectedIndex(value);
		item.withItemConsumer(evt -> {
			setValue(item.getSelectedIndex());
			if (action != null) { action.run(); }
		});
		return item;
	}

	public PlaceholderTextField
	add(@NotNull PlaceholderTextField item)
	{
		return add(item, null);
	}

	public PlaceholderTextField
	add(@NotNull PlaceholderTextField item, Runnable action)
	{
		items.add(item);
		// Text fields accept only digits and show the value as placeholder text.
		item.withValidator(TextRules.DIGITS);
		item.setPlaceholderText(Integer.toString(value));
		item.withChangeListener(evt -> {
			// Parsed text is assigned to value directly rather than through setValue, and empty
			// text keeps the previous value.
			if (!item.getText().isEmpty()) { value = Integer.parseInt(item.getText()); }
			if (action != null) { action.run(); }
		});
		return item;
	}

	public SliderWidget
	add(@NotNull SliderWidget item)
	{
		return add(item, null);
	}

	public SliderWidget
	add(@NotNull SliderWidget item, Runnable action)
	{
		items.add(item);
		item.setValue(value);
		item.onChange(evt -> {
			setValue(item.getValue());
			if (action != null) { action.run(); }
		});
		return item;
	}

	public int
	getValue()
	{
		return value;
	}

	public void
	setValue(int value)
	{
		this.value = value;
		// Each widget is updated through its setAll.
		for (Widget item : items) {
			if (item instanceof ComboBox) {
				((ComboBox) item).setAll(value);
			} else if (item instanceof PlaceholderTextField) {
				((PlaceholderTextField) item).setAll(Integer.toString(value));
			} else if (item instanceof SliderWidget) {
				((SliderWidget) item).setAll(value);
			} else {
				// Only the three widget types that the add methods accept are handled; any other
				// Widget in the list, e.g. one placed there through getItems, throws.
				throw new IllegalArgumentException();
			}
		}
	}

	public boolean
	remove(Widget item)
	{
		return items.remove(item);
	}

	/**
	 * Gets the list of items in the group.
	 *
	 * @return the list of items in the group.
	 *  
	 */
	public List<Widget>
	getItems()
	{
		return items;
	}
}
