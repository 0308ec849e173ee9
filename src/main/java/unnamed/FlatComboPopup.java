/*
 * Popup list for FlatComboBoxUI; its scroller uses the theme's scroll pane styling, and its
 * background is reset to the list's background on every paint.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

class FlatComboPopup extends BasicComboPopup {
    final FlatComboBoxUI comboUi;
    FlatComboPopup(final FlatComboBoxUI comboUi, final JComboBox box) {
        super(box);
        this.comboUi = comboUi;
    }

    /**
     * Runs from the BasicComboPopup constructor, before comboUi is assigned, so this method must
     * not read that field.
     */
    @Override
    @NotNull
    protected JScrollPane createScroller() {
        final JScrollPane pane = new JScrollPane();
        UiTheme.styleScrollPane(pane);
        pane.getViewport().setView(list);
        list.addListSelectionListener(event -> pane.repaint());
        return pane;
    }

    @Override
    public void paint(final Graphics graphics) {
        setBackground(list.getBackground());
        super.paint(graphics);
    }
}
