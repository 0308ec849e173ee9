package unnamed;

import javax.swing.ButtonGroup;

class SecondaryToggleButton extends IconRadioButton {
    final PagedListPanel owner;

    SecondaryToggleButton(PagedListPanel panel, View view, ButtonGroup group) {
        super(view, group);

        owner = panel;
    }

    @Override
    public void installPressListener() {

    }
}
