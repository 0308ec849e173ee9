/*
 * Swing radio button bound to a View and joined to a ButtonGroup at construction, with its visible
 * text looked up under "ra." plus a key. A RadioPressListener picks the pressed icon on each mouse
 * press. Selection handlers are wrapped as Item2 entries: addStateListener creates the
 * ItemListener, keeps it on the entry through setLabel and registers it, so unregisterItem can
 * later detach exactly that listener. Desired width and height take the larger of the icon size
 * and the padded text size, and setKey, setPlainText, setFont and setIcon each call updateSize
 * after changing what is measured.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class BoundRadioButton extends JRadioButton implements Widget, Selectable<ItemListener, Boolean, ItemEvent>, Tooltipped {

    /**
     * Added to the measured text width, so text 50 pixels wide gives 80.
     */
    public static final int TEXT_PADDING = 30;
    /**
     * Added to the font's line height, so a 15-pixel line gives 17.
     */
    public static final int LINE_PADDING = 2;

    /**
     * Every entry passed to addStateListener is kept here; unregisterItem only removes the Swing
     * listener and leaves the entry in this list.
     */
    private List<Item2<ItemListener, Boolean, ItemEvent>> listeners = new LinkedList<>();
    @NotNull private final View binding;
    private TooltipText tooltip;
    private String key;

    //constructors

    public BoundRadioButton(@NotNull View binding, @NotNull ButtonGroup group) {
        this.binding = binding;
        this.binding.attachView(this);
        // Joining the group makes selecting this button deselect the others in it.
        group.add(this);
        installPressListener();
        refreshTheme();
        UiTheme.styleRadioButton(this);
        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public static BoundRadioButton[] createGroup(@NotNull View... views) {
        // All buttons share one new ButtonGroup; buttons[i] is bound to views[i], and no views
        // gives an empty array.
        return createGroupIn(new ButtonGroup(), views);
    }

    @NotNull
    public static BoundRadioButton[] createGroupIn(@NotNull ButtonGroup group, @NotNull View... views) {
        BoundRadioButton[] buttons = new BoundRadioButton[views.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new BoundRadioButton(views[i], group);
        }
        return buttons;
    }

    @NotNull
    public static BoundRadioButton fromLayout(@NotNull BundleSource fragment, @NotNull String name) {
        return (BoundRadioButton) ComponentPaths.findIn(fragment, name, BoundRadioButton.class);
    }

    //api

    protected void installPressListener() {
        addMouseListener(new RadioPressListener(this));
    }

    @NotNull
    public BoundRadioButton selectByDefault() {
        setSelected(true);
        return this;
    }

    //interfaces methods

    @Override
    public void refreshTheme() {
        setForeground(UiTheme.getRadioColor());
    }

    @Override
    public void refreshLanguage() {
        if (key != null) {
            // Re-runs setKey so that the text, name and size follow the current translation.
            setKey(key);
            if (tooltip != null) tooltip.reapplyText(this, "ra.tt." + key);
        }
    }

    @NotNull
    public BoundRadioButton setKey(@NotNull String key) {
        this.key = key;
        // Key "auto" is looked up as "ra.auto", and the key itself also becomes the component
        // name.
        setText(Translations.translate("ra." + key));
        setName(key);
        updateSize();
        return this;
    }

    @NotNull
    public BoundRadioButton setPlainText(String text) {
        setText(text);
        updateSize();
        return this;
    }

    @NotNull
    public BoundRadioButton setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override
    public String getTitle() {
        return key;
    }

    @NotNull
    public BoundRadioButton setTooltip(@NotNull TooltipText tooltip) {
        this.tooltip = tooltip;
        tooltip.applyTo(this);
        return this;
    }

    @NotNull
    public BoundRadioButton setKeyWithTooltip(@NotNull String key, @NotNull TooltipText tooltip) {
        this.key = key;
        this.tooltip = tooltip;
        // Tooltip text is applied before setKey replaces the button text.
        tooltip.applyText(this, "ra.tt." + key);
        return setKey(key);
    }

    @Override @NotNull
    public Point getToolTipLocation(MouseEvent ignored) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltip;
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        updateSize();
    }

    @Override
    public int getDesiredWidth() {
        int width = 0;
        if (getIcon() != null) width = getIcon().getIconWidth();
        // Empty text leaves the icon width, or 0 with no icon; an icon 16 wide and text 50 wide
        // give max(80, 16) = 80.
        if (!getText().isEmpty()) width = Math.max(SwingUtil.getMetrics(getFont()).stringWidth(getText()) + TEXT_PADDING, width);
        return width;
    }

    @Override
    public int getDesiredHeight() {
        int height = 0;
        // Same rule as the width: a 16-pixel icon and a 15-pixel line give max(17, 16) = 17.
        if (getIcon() != null) height = getIcon().getIconHeight();
        if (!getText().isEmpty()) height = Math.max(SwingUtil.getMetrics(getFont()).getHeight() + LINE_PADDING, height);
        return height;
    }

    @Override
    public void setIcon(Icon defaultIcon) {
        super.setIcon(defaultIcon);
        updateSize();
    }

    public int getInsetWidth() {
        // Width of the bound view, not of the button.
        return binding.getWidth();
    }

    public int getInsetHeight() {
        return binding.getHeight();
    }

    @Override
    public View getView() {
        return binding;
    }

    public BoundRadioButton addSelectionHandler(EventHandler<ItemEvent> handler) {
        return addStateListener(new ChangeNotifier(handler));
    }

    public BoundRadioButton addSelectionHandlerFlagged(EventHandler<ItemEvent> handler, boolean flag) {
        return addStateListener(new ChangeNotifier(handler, flag));
    }

    public BoundRadioButton addStateListener(Item2<ItemListener, Boolean, ItemEvent> item) {
        listeners.add(item);
        // Reports only SELECTED and DESELECTED changes, passing isSelected() as read when the
        // event is delivered.
        ItemListener listener = event -> {
            if (event.getStateChange() == ItemEvent.SELECTED || event.getStateChange() == ItemEvent.DESELECTED) {
                item.apply(isSelected(), event);
            }
        };
        // Stored on the entry so that unregisterItem can find this same lambda.
        item.setLabel(listener);
        addItemListener(listener);
        return this;
    }

    @Override
    public void setValue2(Boolean newValue) {
        // Inside a ButtonGroup, false leaves a selected button selected, because the Swing group
        // ignores deselection of its selected member.
        setSelected(newValue);
    }

    @Override
    public void unregisterItem(Item2<ItemListener, Boolean, ItemEvent> item) {
        removeItemListener(item.getLabel());
    }

    @Override
    public List<Item2<ItemListener, Boolean, ItemEvent>> getItems() {
        return listeners;
    }

    @Override @NotNull
    public Widget addButton(String componentName) {
        return setComponentName(componentName);
    }

    @Override @NotNull
    public Widget addLabel(String componentName) {
        return setPlainText(componentName);
    }

    @Override @NotNull
    public Widget addPanel(@NotNull String text) {
        return setKey(text);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull String text, @NotNull TooltipText style) {
        return setKeyWithTooltip(text, style);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull TooltipText style) {
        return setTooltip(style);
    }

    @Override
    public Widget addItem(Item2 componentName) {
        // The raw Item2 is passed straight to addStateListener without a type check.
        return addStateListener(componentName);
    }

    @Override
    public Widget addListener(EventHandler handler, boolean flag) {
        return addSelectionHandlerFlagged(handler, flag);
    }

    @Override
    public Widget addListener(EventHandler a) {
        return addSelectionHandler(a);
    }
}
