/*
 * Declares one styling entry point per Swing component kind; each takes the component and changes
 * its look in place, returning nothing. DefaultComponentStyler implements every method with
 * UiTheme values and installs custom UI delegates and listeners for some kinds. getPopupLocation
 * is the only method that returns a value, and its contract annotation promises a new Point on
 * each call, which the default implementation computes relative to the component.
 */
package unnamed;

import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

/**
 * <p>
 * All styling for popups, panels, menus, buttons, and various other UI elements.
 * </p>
 */
public interface ComponentStyler {
    void styleFrame(JFrame frame);

    void styleLayeredPane(JLayeredPane pane);

    void styleScrollPane(JScrollPane pane);

    void styleSplitPane(JSplitPane pane);

    /**
     * In the default implementation, flat selects between a borderless transparent button and a
     * bordered opaque one.
     */
    void styleButton(JButton button, boolean flat);

    void styleComboBox(JComboBox box);

    void styleEditorPane(JEditorPane pane);

    void styleTextField(JTextField field);

    void styleLabel(JLabel label);

    void styleProgressBar(JProgressBar bar);

    void styleRadioButton(JRadioButton button);

    void styleSlider(JSlider slider);

    void styleSpinner(JSpinner spinner);

    void styleCheckBox(JCheckBox box);

    void styleTable(JTable table);

    void styleTextComponent(JTextComponent component);

    void styleToggleButton(JToggleButton button);

    void styleIconToggleButton(JToggleButton button, Icon icon);

    void styleConsoleView(LabeledField field);

    @Contract(value = "_ -> new")
    @NotNull
    Point getPopupLocation(final Tooltipped component);
}
