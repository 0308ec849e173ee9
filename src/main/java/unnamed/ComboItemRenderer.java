/*
 * Renders combo items with horizontal padding. Indices inside a chosen inclusive range keep the
 * colours the base renderer picks; all others use the theme's menu and progress colours.
 * ComboBox.setSelectedIndex asks isSelectedIndex to refuse indices outside the range, and until
 * selectRange is called, no index is in range.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

class ComboItemRenderer extends BasicComboBoxRenderer {

	@NotNull
	private final ListSelectionModel selection = new DefaultListSelectionModel();

	/**
	 * Pads the items by 5 pixels on the left and right using an {@link EmptyBorder}.
	 */
	public ComboItemRenderer() {
		setBorder(new EmptyBorder(0,5,0,5));
	}

	public void selectRange(int first, int last) {
		// Replaces any earlier range; both ends are included and their order does not matter.
		selection.setSelectionInterval(first, last);
	}

	@Override
	public Component getListCellRendererComponent(@NotNull JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		if (selection.isSelectedIndex(index)) {
			component.setBackground(getBackground());
			component.setForeground(getForeground());
		} else {
			component.setBackground(UiTheme.getMenuColor());
			component.setForeground(UiTheme.getProgressColor());
		}

		return component;
	}

	public boolean isSelectedIndex(int anIndex) {
		return selection.isSelectedIndex(anIndex);
	}
}
