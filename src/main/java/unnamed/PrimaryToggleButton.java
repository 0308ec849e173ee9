/*
 * Radio button for the compact view; it keeps a reference to its panel and installs no press
 * listener of its own.
 */
package unnamed;

import javax.swing.ButtonGroup;

class PrimaryToggleButton extends BoundRadioButton {
    final PagedListPanel owner;

    PrimaryToggleButton(PagedListPanel panel, View view, ButtonGroup group) {
        super(view, group);

        owner = panel;
    }

    @Override
    public void installPressListener() {

    }
}
