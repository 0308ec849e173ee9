package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Supplementary text field for displaying a placeholder text when empty</p>
 * Also includes an on focus listener for functionalities such as:
 * <ul>
 *     <li>Escape key cancelling text edit mode</li>
 *     <li>Validation</li>
 *     <li>Change listeners</li>
 * </ul>
 */
public class PlaceholderTextField extends JTextField implements Widget,
        Selectable<DocumentListener, String, DocumentEvent>, Tooltipped {

    //===== CONSTANTS ================================================================================================//

    /**
     * Horizontal padding (pixels)
     */
    public static final int HORIZONTAL_PADDING = 50;

    /**
     * Vertical padding (pixels)
     */
    public static final int VERTICAL_PADDING = 8;

    //===== VARIABLES ================================================================================================//

    /**
     * Parent to interact with
     */
    private final @NotNull View host;

    /**
     * Contains change listeners attached to the text field
     */
    private List<Item2<DocumentListener, String, DocumentEvent>> listeners = new LinkedList<>();

    /**
     * Tooltip responsible for the text field
     */
    private TooltipText tooltipProvider;

    /**
     * Text key responsible for fetching the display string
     */
    private String textKey;

    /**
     * Text stored before edit
     */
    String savedText;

    /**
     * Label replacing the text if it is empty (non-editable)
     */
    String placeholder;

    /**
     * Whether to clear the text upon acquiring focus
     */
    boolean clearOnFocus;

    /**
     * Whether focus is temporarily suspended (options may affect this)
     */
    boolean focusSuspended;

    //===== INITIALIZERS =============================================================================================//

    /**
     * Text field with placeholder functionalities
     *
     * @param host   parent to interact with
     */
    public PlaceholderTextField(@NotNull View host) {
        // Styling runs first, then the Escape and focus listeners, then theme colours; the host is
        // attached and the registry event fired only at the end.
        UiTheme.styleTextField(this);
        addKeyListener(new EscapeKeyListener(this));
        addFocusListener(new PlaceholderFocusListener(this));
        // Starts in the same colours focusLost uses for a placeholder.
        refreshTheme();
        host.attachView(this);
        this.host = host;
        ListenerRegistry.fireEvent(this);
    }

    /**
     * Fetches a text field from a container (aggregator for instance)
     *
     * @param source Source of components
     * @param path   Path to the field
     * @return The text field
     */
    public static @NotNull PlaceholderTextField fromContainer(@NotNull BundleSource source, @NotNull String path) {
        return (PlaceholderTextField) ComponentPaths.findIn(source, path, PlaceholderTextField.class);
    }

    /**
     * Sets the clear on focus flag of the field
     *
     * @return The modified field
     */
    public @NotNull PlaceholderTextField withClearOnFocus() {
        clearOnFocus = true;
        return this;
    }

    //===== LISTENERS ================================================================================================//

    /**
     * Adds a change listener to the text field
     *
     * @param changeListener Event handler informed of the changes
     * @return The modified field
     */
    public @NotNull PlaceholderTextField withChangeListener(EventHandler<DocumentEvent> changeListener) {
        return addDocumentListener2(new ChangeNotifier(changeListener));
    }

    /**
     * Adds a change listener to the text field
     *
     * @param changeListener Event handler informed of the changes
     * @param filterEmpty flag handed to the change notifier
     * @return The modified field
     */
    public PlaceholderTextField withChangeListenerFlag(EventHandler<DocumentEvent> changeListener, boolean filterEmpty) {
        return addDocumentListener2(new ChangeNotifier(changeListener, filterEmpty));
    }

    /**
     * Adds a document listener to the selectable
     *
     * @param listener the listener to add
     */
    public PlaceholderTextField addDocumentListener2(Item2<DocumentListener, String, DocumentEvent> listener) {
        // The item is kept for getItems and wrapped in a document listener; the wrapper is stored
        // on the item so unregisterItem can find it to remove it.
        listeners.add(listener);
        DocumentChangeListener change = new DocumentChangeListener(this, listener);
        listener.setLabel(change);
        getDocument().addDocumentListener(change);
        return this;
    }

    /**
     * Sets the value based on the current selection
     *
     * @param valueText value to set
     */
    @Override
    public void setValue2(String valueText) {
        // Document listeners fire for this change just as for typed text.
        setText(valueText);
    }

    /**
     * Unregisters a document listener from the selectable
     *
     * @param listener the listener to remove
     */
    @Override
    public void unregisterItem(Item2<DocumentListener, String, DocumentEvent> listener) {
        // Removes the wrapper that addDocumentListener2 stored on the item.
        getDocument().removeDocumentListener(listener.getLabel());
    }

    @Override
    public List<Item2<DocumentListener, String, DocumentEvent>> getItems() {
        return listeners;
    }

    /**
     * Attaches a filter to the text field
     *
     * @param filter Filter forcing the contents
     * @return The modified field
     */
    public @NotNull PlaceholderTextField withValidator(@NotNull Validator filter) {
        new PlaceholderFilter(this, filter); //The filter attaches itself to the field on construction
        return this;
    }

    /**
     * Queries the field for an integer value
     *
     * @return The number that the text represents
     * @throws NumberFormatException if the text doesn't represent one
     */
    public int getIntValue() {
        // A shown placeholder is the text too, so an untouched field fails to parse unless its
        // placeholder is a number; surrounding spaces also fail.
        return Integer.parseInt(getText());
    }

    /**
     * Queries the field for a floating point value
     *
     * @return The number that the text represents
     * @throws NumberFormatException if the text doesn't represent one
     */
    public float getFloatValue() {
        // Accepts anything Float.parseFloat does, such as 1e3, NaN or Infinity.
        return Float.parseFloat(getText());
    }

    /**
     * Queries the field for a long value
     *
     * @return The number that the text represents
     * @throws NumberFormatException if the text doesn't represent one
     */
    public long getLongValue() {
        return Long.parseLong(getText());
    }

    /**
     * Styles the field for common use
     */
    @Override
    public void refreshTheme() {
        setForeground(UiTheme.getDisabledColor());
        setBackground(UiTheme.getIconColor());
    }

    /**
     * Refreshes the translated text and tooltip of the field
     */
    @Override
    public void refreshLanguage() {
        // A language refresh always replaces the current text with the new placeholder, discarding
        // anything typed.
        placeholder = Translations.translate("f." + textKey);
        setText(placeholder);
        // The host width follows the new placeholder only when the host allows resizing.
        if (host.isResizable()) {
            host.setWidth(getDesiredWidth());
        }
        if (tooltipProvider != null) {
            tooltipProvider.reapplyText(this, "f.tt." + textKey);
        }
    }

    /**
     * Links the field to a translation key appended {@code f.} (e.g. {@code f.folder.path.input})
     *
     * @param key Translation key
     * @return The modified field
     */
    public @NotNull PlaceholderTextField setKey(@NotNull String key) {
        textKey = key;
        // The placeholder is shown as the text, so getText returns it until the user edits.
        placeholder = Translations.translate("f." + key);
        setText(placeholder);
        setName(key);
        updateWidth();
        return this;
    }

    /**
     * Changes the text displayed when the field is empty
     *
     * @param text Placeholder text
     * @return The modified field
     */
    public @NotNull PlaceholderTextField setPlaceholderText(@NotNull String text) {
        placeholder = text;
        setText(placeholder);
        updateWidth();
        return this;
    }

    public @NotNull PlaceholderTextField withComponentName(String s) {
        setName(s);
        return this;
    }

    @Override
    public String getTitle() {
        return textKey;
    }

    public @NotNull PlaceholderTextField setTooltipProvider(@NotNull TooltipText tooltip) {
        (tooltipProvider = tooltip).applyTo(this);
        return this;
    }

    /**
     * Creates and adds a tooltip and a text key to the field
     *
     * @param key          Field text key
     * @param tooltipStyle Tooltip container
     * @return The modified field
     */
    public @NotNull PlaceholderTextField setKeyWithTooltip(@NotNull String key, @NotNull TooltipText tooltipStyle) {
        // The tooltip text uses f.tt. plus the key; setKey below sets textKey again and shows the
        // placeholder.
        textKey = key;
        tooltipProvider = tooltipStyle;
        tooltipProvider.applyText(this, "f.tt." + key);
        return setKey(key);
    }

    @Override
    public @NotNull Point getToolTipLocation(MouseEvent event) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltipProvider;
    }

    @Override
    public void setFont(Font font) {
        // Text metrics depend on the font, so size is updated after every font change, including
        // the focus listener's switches between small and large fonts.
        super.setFont(font);
        updateSize();
    }

    @Override
    public int getDesiredWidth() {
        // Width of the current text, placeholder included, plus 50 pixels; e.g. text 120 pixels
        // wide gives 170.
        return SwingUtil.getMetrics(getFont()).stringWidth(getText()) + HORIZONTAL_PADDING;
    }

    @Override
    public int getDesiredHeight() {
        // One font line plus 8 pixels; e.g. a 16-pixel line gives 24.
        return SwingUtil.getMetrics(getFont()).getHeight() + VERTICAL_PADDING;
    }

    @Override
    public View getView() {
        return host;
    }

    public int getHorizontalGap() {
        return host.getWidth();
    }

    public int getVerticalGap() {
        return host.getHeight();
    }

    /**
     * Sets whether focus should be ignored temporarily due to some operation going on
     *
     * @param suspended Whether focus is suspended
     */
    public void setFocusSuspended(boolean suspended) {
        // While true, the focus listener leaves text and style untouched.
        focusSuspended = suspended;
    }

    public String getSavedText() {
        return savedText;
    }

    public void setSavedText(String savedText) {
        this.savedText = savedText;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isClearOnFocus() {
        return clearOnFocus;
    }

    public void setClearOnFocus(boolean clearOnFocus) {
        this.clearOnFocus = clearOnFocus;
    }

    @Override
    public @NotNull Widget addButton(String s) {
        return withComponentName(s);
    }

    @Override
    public @NotNull Widget addLabel(@NotNull String s) {
        // A label on this field becomes its placeholder.
        return setPlaceholderText(s);
    }

    @Override
    public @NotNull Widget addPanel(@NotNull String s) {
        return setKey(s);
    }

    @Override
    public @NotNull Tooltipped withTooltip(@NotNull String s, @NotNull TooltipText tooltipText) {
        return setKeyWithTooltip(s, tooltipText);
    }

    @Override
    public @NotNull Tooltipped withTooltip(@NotNull TooltipText tooltipText) {
        return setTooltipProvider(tooltipText);
    }

    @Override
    public Widget addItem(Item2<DocumentListener, String, DocumentEvent> listener) {
        return addDocumentListener2(listener);
    }

    @Override
    public Widget addListener(EventHandler<DocumentEvent> eventHandler, boolean filterEmpty) {
        return withChangeListenerFlag(eventHandler, filterEmpty);
    }

    @Override
    public @NotNull Widget addListener(EventHandler<DocumentEvent> eventHandler) {
        return withChangeListener(eventHandler);
    }

    /**
     * Shows a text set by the program like a text the user entered, not like the placeholder
     */
    public void applyText() {
        // Same foreground and font the focus listener sets when editing starts, so program-set
        // text is not styled like the placeholder.
        setForeground(UiTheme.getTooltipColor());
        setFont(UiTheme.getFontSmall());
    }

}
