/*
 * Applies UiTheme fonts, colors, borders and icons to Swing components, changing each one in
 * place. Some methods also install delegates or listeners built with this styler: FlatSplitPaneUI,
 * FlatComboBoxUI, SliderUi, FullscreenKeyListener and ButtonFocusBorderListener. The class has no
 * fields, so one instance can serve any number of components, but restyling a frame or a non-flat
 * button registers one more listener each time.
 */
package unnamed;

import java.awt.Dimension;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.text.JTextComponent;

public class DefaultComponentStyler implements ComponentStyler {
    @Override
    public void styleFrame(@NotNull JFrame frame) {
        frame.getContentPane().setBackground(UiTheme.getTextColor());
        frame.setIconImages(UiTheme.getIconImages());

        // Lets F11 switch the frame between normal and maximized; the listener reacts only to key
        // events dispatched to the frame.
        frame.addKeyListener(new FullscreenKeyListener(this, frame));
    }

    @Override
    public void styleLayeredPane(@NotNull JLayeredPane pane) {
        pane.setFocusable(false);
        // With no layout manager the pane does not position its children, so each child needs
        // explicit bounds.
        pane.setLayout(null);
        pane.setOpaque(true);
        pane.setBackground(UiTheme.getTextColor());
    }

    @Override
    public void styleScrollPane(@NotNull JScrollPane pane) {
        ViewportUtil.styleScrollPane(pane);
    }

    @Override
    public void styleSplitPane(@NotNull JSplitPane pane) {
        // Installing this UI creates a FlatSplitPaneDivider filled with the pane's foreground
        // color; the 6-pixel divider size is set after this, so it applies to that new divider.
        pane.setUI(new FlatSplitPaneUI(this, pane));
        pane.setContinuousLayout(true);
        pane.setBorder(null);

        ((BasicSplitPaneDivider) pane.getComponent(2)).setDividerSize(6);
    }

    @Override
    public void styleButton(@NotNull JButton button, boolean flat) {
        if (flat) {
            button.setBorder(null);
            button.setOpaque(false);
        } else {
            button.setBorder(UiTheme.getBorderPressed());
            button.setOpaque(true);
            // Border painting is switched off at the end of this method, so the pressed border
            // stays hidden until this listener shows it on focus gain, and it hides again on focus
            // loss.
            button.addFocusListener(new ButtonFocusBorderListener(this, button));
        }

        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setFont(UiTheme.getFontDefault());
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
    }

    @Override
    public void styleComboBox(@NotNull JComboBox box) {
        box.setBorder(null);
        // Ten items show in the popup before it scrolls.
        box.setMaximumRowCount(10);
        box.setFont(UiTheme.getFontBold());
        box.setOpaque(false);

        final FlatComboBoxUI flatUi = new FlatComboBoxUI(this);
        // The cast at the end of this method assumes the renderer is still this
        // BasicComboBoxRenderer, which it uses to add 5 pixels of padding to the left and right of
        // each cell.
        box.setRenderer(new BasicComboBoxRenderer());
        box.setUI(flatUi);

        ((BasicComboBoxRenderer) box.getRenderer()).setBorder(new EmptyBorder(0, 5, 0, 5));
    }

    @Override
    public void styleEditorPane(@NotNull JEditorPane pane) {
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.setFocusable(false);
        pane.setFont(UiTheme.getFontItalic());

        // HtmlPane instances also refresh their theme once the settings above are applied.
        if (pane instanceof HtmlPane) {
            ((HtmlPane) pane).refreshTheme();
        }
    }

    @Override
    public void styleTextField(@NotNull JTextField field) {
        field.setFont(UiTheme.getFontLarge());
        field.setBorder(UiTheme.getBorderDefault());
    }

    @Override
    public void styleLabel(JLabel label) {
        // nothing to do...
    }

    @Override
    public void styleProgressBar(@NotNull JProgressBar bar) {
        bar.setForeground(UiTheme.getWarningColor());
        bar.setBackground(UiTheme.getCheckColor());
        bar.setFont(UiTheme.getFontMenu());
        bar.setBorderPainted(false);
        bar.setStringPainted(true);
    }

    @Override
    public void styleRadioButton(@NotNull JRadioButton button) {
        button.setFont(UiTheme.getFontTitle());
        button.setBorderPainted(false);
        button.setBorder(UiTheme.getBorderPressed());
        button.setFocusPainted(false);
        button.setOpaque(false);

        // Each of the five radio states (normal, selected, rollover, disabled and
        // disabled-selected) gets its own UiTheme icon in place of the default indicator.
        button.setIcon(UiTheme.getIconNormal());
        button.setSelectedIcon(UiTheme.getIconDisabled());
        button.setRolloverIcon(UiTheme.getIconChecked());
        button.setDisabledIcon(UiTheme.getIconUnchecked());
        button.setDisabledSelectedIcon(UiTheme.getIconExpanded());
    }

    @Override
    public void styleSlider(@NotNull JSlider slider) {
        slider.setPaintTicks(true);
        slider.setSnapToTicks(true);
        slider.setBorder(null);
        slider.setOpaque(false);
        slider.putClientProperty("JSlider.isFilled", true);

        slider.setFont(UiTheme.getFontMenu());
        slider.setUI(new SliderUi(this, slider));
    }

    @Override
    public void styleSpinner(@NotNull JSpinner spinner) {
        SwingUtil.applySystemLookAndFeel(spinner);
        spinner.setFont(UiTheme.getFontMenu());
    }

    @Override
    public void styleCheckBox(@NotNull JCheckBox box) {
        box.setFont(UiTheme.getFontMonospace());
        box.setBorderPainted(false);
        box.setBorder(UiTheme.getBorderPressed());
        box.setFocusPainted(false);
        box.setOpaque(false);

        box.setIcon(UiTheme.getIconCollapsed());
        box.setSelectedIcon(UiTheme.getIconInfo());
        box.setRolloverIcon(UiTheme.getIconSearch());
        box.setDisabledIcon(UiTheme.getIconSettings());
        box.setDisabledSelectedIcon(UiTheme.getIconClose());
    }

    @Override
    public void styleTable(@NotNull JTable table) {
        // A TableWidget supplies its own model; the header's column model is then set to the
        // table's, so the header and the body describe the same columns.
        if (table instanceof TableWidget) {
            table.setModel(((TableWidget) table).createTableModel());
            table.getTableHeader().setColumnModel(table.getColumnModel());
        }

        // String columns render through LabelCellRenderer, and Boolean columns render and edit
        // through the check-box classes; other column classes keep the table's defaults.
        table.setDefaultRenderer(String.class, new LabelCellRenderer(table));
        table.setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());
        table.setDefaultEditor(Boolean.class, new CheckBoxCellEditor());

        table.setIntercellSpacing(new Dimension(0, 0));
        table.setFont(UiTheme.getFontButton());
        table.getTableHeader().setFont(UiTheme.getFontHeader());
    }

    @Override
    public void styleTextComponent(@NotNull JTextComponent component) {
        component.setFont(UiTheme.getFontMenu());
        component.setOpaque(false);
        component.setEditable(false);
        component.setFocusable(false);

        if (component instanceof JTextArea) {
            final JTextArea area = (JTextArea) component;
            // Text areas wrap long lines at word boundaries.
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
        }
    }

    @Override
    public void styleToggleButton(@NotNull JToggleButton button) {
        button.setForeground(UiTheme.getBorderColor());
        button.setFont(UiTheme.getFontDefault());
        button.setBorder(UiTheme.getBorderPressed());
        button.setOpaque(true);
        button.setContentAreaFilled(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
    }

    @Override
    public void styleIconToggleButton(@NotNull final JToggleButton button, @NotNull final Icon icon) {
        // The icon only sizes the button, so a 24 by 24 icon gives a 24 by 24 preferred size; the
        // icon is not set on the button here.
        button.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setBorder(null);
        button.setFocusPainted(false);
        button.setOpaque(false);
        button.setForeground(UiTheme.getButtonColor());
        button.setFont(UiTheme.getFontDefault());
        button.setHorizontalTextPosition(SwingConstants.CENTER);
    }

    @Override
    public void styleConsoleView(@NotNull final LabeledField field) {
        field.setFont(UiTheme.getFontTooltip());
        field.setForeground(UiTheme.getCardColor());
        field.setBackground(UiTheme.getPanelAltColor());

        // Turns wrapping off on the field's inner component so console lines are not broken.
        field.getField().setLineWrap(false);
        field.getDivider().setOpaque(true);
    }

    @Override
    @Contract(value = "_ -> new")
    @NotNull
    public Point getPopupLocation(@NotNull final Tooltipped component) {
        final TooltipText tooltip = component.getTooltipStyle();

        // place the popup above the component, or below it when there is no room above
        int y = -tooltip.getHeight() - 7;

        // For example, a tooltip 20 high gives y = -27; for a component at y 10 that puts the
        // popup at 10 - 27 = -17, which is less than the divider thickness, so the popup moves to
        // 5 pixels beneath the component instead.
        if (component.getY() + y < UiTheme.getDividerThickness()) {
            y = component.getHeight() + 5;
        }

        // Centres the tooltip on the component: a width of 100 and a tooltip of 60 give x = 20, a
        // tooltip wider than the component gives a negative x, and integer division drops an odd
        // pixel; both values are offsets from the component's origin.
        final int x = (component.getWidth() - tooltip.getWidth()) / 2;
        return new Point(x, y);
    }
}
