/*
 * Builds a labelled block from three parts: this component, an inner text area and a one-pixel
 * divider label, all laid out through a ComponentAnchor. The text comes from a translation key
 * with the "ti." prefix or from raw text. Each change measures the text again and pushes the new
 * width into the anchor, which may revalidate. setBounds indents the field by INDENT and draws the
 * divider under it, using the text width and height that getDesiredWidth and getDesiredHeight
 * cached. Many setters pass through to the inner field so that name, font, opacity and visibility
 * stay in step.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

public class LabeledField extends JComponent implements Widget, Attachable, Tooltipped {
    /**
     * Left offset of the text; getDesiredWidth adds it on both sides.
     */
    private static final int INDENT = 15;
    /**
     * Gap between the bottom of the text and the divider, also added to the desired height.
     */
    private static final int SPACING = 5;
    @NotNull
    private final ComponentAnchor options;
    @NotNull
    private final TextAreaField field;
    @NotNull
    private final JLabel divider;
    /**
     * Package-private so LabeledTextArea can set it directly; while it is null, refreshLanguage
     * does nothing.
     */
    String key;
    private Object[] args;
    /**
     * Filled by getDesiredWidth and getDesiredHeight and read later by setBounds.
     */
    private int textWidth;
    private int textHeight;

    public LabeledField(@NotNull ComponentAnchor options) {
        // The field gets its own View built from the anchor's node, separate from the anchor that
        // this component attaches to.
        this.field    = new LabeledTextArea(this, new View(options.getNode()));
        this.divider = new JLabel();
        UiTheme.styleComponent(this);

        // getDesiredHeight also caches textHeight here, before any layout runs.
        if (options.isFixed())
            options.setHeight(getDesiredHeight());

        options.attachView(this);
        this.options = options;

        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public static LabeledField create(@NotNull BundleSource source, @NotNull String id) {
        // Looks up a component of this type by id in the source; the cast expects findIn to return
        // a LabeledField.
        return (LabeledField) ComponentPaths.findIn(source, id, LabeledField.class);
    }

    @Override public void tick() {
        // Removes only the divider; the field and this component stay in their container.
        Container parent = divider.getParent();
        parent.remove(divider);
    }

    @NotNull public LabeledField addTo2(@NotNull Container container) {
        // A layered pane receives only the divider, on the layer given by a SpecialView's priority
        // or on layer 0 otherwise; any other container receives this component, the field and the
        // divider.
        if (container instanceof JLayeredPane) {
            int priority = 0;
            if (options instanceof SpecialView) {
                final SpecialView specialView = (SpecialView) options;
                priority = specialView.getPriority();
            }
            JLayeredPane panel = (JLayeredPane) container;
            panel.setLayer(divider, priority);
            panel.add(divider);
        } else {
            container.add(this);
            container.add(field);
            container.add(divider);
        }
        return this;
    }

    @Override
    public void setForeground(Color fg) {
        field.setForeground(fg);
    }

    @Override
    public void setBackground(Color bg) {
        // The background goes only to the divider, making it the colour of the line; this
        // component's own background is left as it is.
        divider.setBackground(bg);
    }

    @Override
    public Font getFont() {
        return field.getFont();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        field.setFont(font);
        updateSize();
    }

    public String getText() {
        return field.getText();
    }

    @NotNull public TextAreaField getField() {return field;}
    @NotNull public JLabel getDivider() {return divider;}

    @Override
    public void refreshTheme() {
        field.setForeground(UiTheme.getCardColor());

        field.setBackground(UiTheme.getTextColor());
        divider.setBackground(UiTheme.getPanelAltColor());
    }

    @Override public void refreshLanguage() {
        if (key != null) {
            // Rebuilds the text in the current language, using the stored format arguments when
            // setKeyArgs supplied them.
            field.setText(args != null ? Translations.translateFormat("ti." + key, args) : Translations.translate("ti." + key));

            int desiredWidth = getDesiredWidth();
            // Only a resizable anchor takes the new width, and unlike updateWidth this path asks
            // for no revalidation.
            if (options.isResizable())
                options.setWidth(desiredWidth);

            if (field.getTooltipStyle() != null)
                field.getTooltipStyle().reapplyText(this, "ti.tt." + key);
        }
    }

    @NotNull
    public LabeledField setKey(@NotNull String key) {
        this.key = key;
        this.args = null;
        // Clearing args makes a later refreshLanguage translate plainly instead of reusing earlier
        // format arguments.
        field.setRawText(Translations.translate("ti." + key));
        setName(key);
        updateWidth();
        return this;
    }

    @NotNull
    public LabeledField setRawText(@NotNull String str) {
        field.setRawText(str);
        updateWidth();
        return this;
    }

    @NotNull
    public LabeledField setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override public void setOpaque(boolean opaque) {
        super.setOpaque(opaque);
        field.setOpaque(opaque);
        divider.setOpaque(opaque);
    }

    @Override public void setVisible(boolean visible) {
        super.setVisible(visible);
        field.setVisible(visible);
        divider.setVisible(visible);
    }

    /**
     * The field shares this component's name, so lookups by name reach both.
     */
    @Override public void setName(String name) {
        super.setName(name);
        field.setName(name);
    }

    @Override
    public String getToolTipText() {return field.getToolTipText();}

    @Override
    public String getTitle() {return key;}

    @NotNull
    public LabeledField setTipProvider(@NotNull TooltipText newTipProvider) {
        field.setTipProvider(newTipProvider);
        return this;
    }

    @NotNull
    public LabeledField setKeyAndTip(@NotNull String key, @NotNull TooltipText tipProvider) {
        // When the field is a LabeledTextArea, this call also sets this component's key and text.
        field.setKeyAndTip(key, tipProvider);
        return this;
    }

    @NotNull @Override public Point getToolTipLocation(MouseEvent event) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return field.getTooltipStyle();
    }

    @NotNull
    public LabeledField setKeyArgs(@NotNull String key, @NotNull Object... args) {
        this.key = key;
        this.args = args;
        setName(key);
        setRawText(Translations.translateFormat("ti." + key, args));
        return this;
    }

    @Override public void setBounds(int x, int y, int width, int height) {
        // Clamps the cached text width between the anchor's minimum width and the given width:
        // with minWidth 40 and width 100, a textWidth of 120 gives 100 and a textWidth of 30 gives
        // 40.
        int textWidth = this.textWidth > width? width : (this.textWidth < options.getMinWidth()? options.getMinWidth() : this.textWidth);
        int textHeight;

        // When this anchor flag is set, the text height is simply the anchor's minimum height.
        if (options.hasFlag(131072))
            textHeight = options.getMinHeight();
        else {
            // Otherwise the other flag picks the cached line height over the full given height,
            // and either value is then clamped between the minimum height and the given height.
            textHeight = options.hasFlag(32768)? this.textHeight : height;
            textHeight = textHeight > height? height : (textHeight < options.getMinHeight()? options.getMinHeight() : textHeight);
        }

        int spacing  = 1;
        // Places the divider SPACING pixels below the text, minus its own one-pixel thickness; y 0
        // and textHeight 16 give divY 20.
        int divY     = y + textHeight + SPACING - spacing;
        // Keeps the divider inside the bounds when the text fills them; with height 18 it moves to
        // y + 17.
        if (divY > y + height) divY = y + height - spacing;

        field.setBounds(x + INDENT, y, textWidth, textHeight);
        // The divider spans the full width, unlike the indented field.
        divider.setBounds(x, divY, width, spacing);
        super.setBounds(x, y, width, height);
    }

    @Override
    public void updateWidth() {
        int desiredWidth = getDesiredWidth();
        // Always stores the width, but revalidates only when it differs from the view's current
        // width.
        options.setWidth(desiredWidth);
        if (desiredWidth != options.getView().getWidth())
            options.revalidate();
    }

    @Override
    public int getDesiredWidth() {
        // Measures the whole text as a single line in the field's font and caches it; a text 100
        // pixels wide gives a desired width of 130.
        textWidth = SwingUtil.getMetrics(field.getFont()).stringWidth(field.getText());
        return textWidth + 2 * INDENT;
    }

    @Override
    public int getDesiredHeight() {
        // Caches the line height for setBounds; a line height of 16 gives a desired height of 21.
        textHeight = SwingUtil.getMetrics(field.getFont()).getHeight();
        return textHeight + SPACING;
    }

    public int getLayoutWidth() {return options.getWidth();}
    public int getLayoutHeight() {return options.getHeight();}

    @Nullable
    @Override
    public View getView() {
        return options;
    }

    //Interface method implementation
    //------------------------------------------------------------------------------------------------------------------

    @NotNull @Override public Widget addButton(String componentName) {return setComponentName(componentName);}
    /**
     * Each interface method passes to a fluent setter: addButton sets the name, addLabel sets raw
     * text, addPanel sets a key, withTooltip sets the tip and attach adds to a container.
     */
    @NotNull @Override public Widget addLabel(@NotNull String rawText) {return setRawText(rawText);}
    @NotNull @Override public Widget addPanel(@NotNull String textKey) {return setKey(textKey);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull String textKey, @NotNull TooltipText tipProvider) {return setKeyAndTip(textKey, tipProvider);}
    @NotNull @Override public Tooltipped withTooltip(@NotNull TooltipText tipProvider) {return setTipProvider(tipProvider);}
    @NotNull @Override public Attachable attach(@NotNull Container container) {return addTo2(container);}
}
