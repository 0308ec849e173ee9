/*
 * Radio button for the expanded view; it keeps a reference to its panel and installs no press
 * listener of its own.
 */
package unnamed;

import javax.swing.ButtonGroup;

class SecondaryToggleButton extends BoundRadioButton {
    final PagedListPanel owner;

    SecondaryToggleButton(PagedListPanel panel, View view, ButtonGroup group) {
        super(view, group);

        owner = panel;
    }

    @Override
    public void installPressListener() {

    }
}
