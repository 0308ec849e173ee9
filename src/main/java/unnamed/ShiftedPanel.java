package unnamed;

import javax.swing.Icon;

/**
 * A button which shifts its bounds horizontally to stay centered.
 */
class ShiftedPanel extends TextButton {

    /**
     * The thumbnail panel.
     */
    final ThumbPanel owner;

    /**
     * Creates a new button.
     *
     * @param parent           the parent component
     * @param button           the button view
     * @param background       the background image
     * @param backgroundHover  the background image on hover
     * @param label            the label icon
     */
    ShiftedPanel(final ThumbPanel parent, final View button, final Icon background, final Icon backgroundHover,
                 final Icon label) {
        super(button, background, backgroundHover, label);

        this.owner = parent;
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        int dx = 0;

        // Centers a row of two grey arrows plus n icons with n + 1 gaps of 6 inside 720. For
        // example, widths 20 and 30 with n = 4 give (720 - 190) / 2 = 265. Without icons there is
        // no shift.
        if (owner.icons != null) {
            dx = (720 - (2 * Widgets.arrowGreyIcon.getIconWidth() +
                    owner.icons.length * ThumbPanel.arrowIcon.getIconWidth() + (owner.icons.length + 1) * 6)) / 2;
        }

        super.setBounds(x + dx, y, width, height);
    }

}
