/*
 * Interface for a labelled item that can be selected and enabled, and can have a value applied
 * together with an event.
 */
package unnamed;

public interface Item2<L, V, E> {

	void apply(V value, E event);

	void setSelected(boolean selected);

	void setEnabled(boolean enabled);

	void setLabel(L value);

	L getLabel();

	boolean isSelected();

	boolean isEnabled();

}
