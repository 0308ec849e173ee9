/*
 * A themed check box tied to a View, with a translated label and up to two tooltip handlers, one
 * for each state. The constructor wires the focus, key and mouse helpers and an item listener that
 * reposts the tooltip, then attaches the box to the view and sizes it. withKey, setTooltip and
 * setHandlers record the key that refreshLanguage later uses to retranslate the label and
 * tooltips. Bound listeners are kept in a list and receive the current selected state with each
 * item event.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;

public class CheckBoxWidget extends JCheckBox
    implements Widget, Selectable<ItemListener, Boolean, ItemEvent>, Tooltipped
{
  /**
   * Added to the label's pixel width in getDesiredWidth; for example, text 80 px wide gives a
   * desired width of 130.
   */
  public static final int EXTRA_WIDTH = 50;
  public static final int EXTRA_HEIGHT = 2;
  private List<Item2<ItemListener, Boolean, ItemEvent>> listeners =
      new LinkedList<Item2<ItemListener, Boolean, ItemEvent>>();
  @NotNull
  private final View context;
  private TooltipText selectedHandler;
  private TooltipText deselectedHandler;
  private String tooltipKey;

  public CheckBoxWidget(@NotNull View context) {
    this(context, false);
  }

  public CheckBoxWidget(@NotNull View context, boolean state) {
    super();
    // The initial state is set before any item listener is added, so constructing with true
    // notifies nobody.
    setSelected(state);
    addFocusListener(new CheckBoxFocusListener(this));
    addKeyListener(new CheckBoxKeyAdapter(this));
    addMouseListener(new CheckBoxMouseAdapter(this));
    // On every state change, runs the action-map entry "postTip", if one is present, with a plain
    // ACTION_PERFORMED event.
    addItemListener(event -> {
          Action action = this.getActionMap().get("postTip");
          if(action != null) {
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
          }
        });
    refreshTheme();
    UiTheme.styleCheckBox(this);
    context.attachView(this);
    this.context = context;
    updateSize();
    ListenerRegistry.fireEvent(this);
  }

  @NotNull
  public static CheckBoxWidget fromResource(
      @NotNull BundleSource source, @NotNull String definition)
  {
    return (CheckBoxWidget)
        ComponentPaths.findIn(source, definition, CheckBoxWidget.class);
  }

  @Override
  public void refreshTheme() {
    setForeground(UiTheme.getSliderColor());
  }

  @Override
  public void refreshLanguage() {
    // Does nothing until a key has been set by withKey, setTooltip or setHandlers; withKey then
    // retranslates the label from "sw." plus the key.
    if (tooltipKey != null) {
      withKey(tooltipKey);
      if (this.selectedHandler != null) {
        // With two handlers, the key is prefixed with "sw.ac." and "sw.de."; with one handler, it
        // is prefixed with "sw.tt.". For example, key "mute" reloads "sw.ac.mute" and
        // "sw.de.mute".
        if (this.deselectedHandler != null) {
          // There are 2 handlers
          selectedHandler.reapplyText(this, "sw.ac." + tooltipKey);
          deselectedHandler.reapplyText(this, "sw.de." + tooltipKey);
        } else {
          // There's just one handler
          selectedHandler.reapplyText(this, "sw.tt." + tooltipKey);
        }
      }
    }
  }

  /**
   * Sets the given string as label text as is, without translation, and recomputes the width to
   * fit it.
   */
  @NotNull
  public CheckBoxWidget withLabelText(@NotNull String key) {
    setText(key);
    updateWidth();
    return this;
  }

  @NotNull
  public CheckBoxWidget withName(String name) {
    setName(name);
    return this;
  }

  @Override
  public String getTitle() {
    return tooltipKey;
  }

  /**
   * Stores the key, shows the translation of "sw." plus the key as the label, uses the key as the
   * component name, and recomputes the width.
   */
  @NotNull
  public CheckBoxWidget withKey(@NotNull final String label) {
    this.tooltipKey = label;
    setText(Translations.translate("sw." + label));
    setName(tooltipKey);
    updateWidth();
    return this;
  }

  @NotNull
  public CheckBoxWidget setTooltipHandler(@NotNull TooltipText handler) {
    this.selectedHandler = handler;
    selectedHandler.applyTo(this);
    return this;
  }

  @NotNull
  public CheckBoxWidget setTooltip(@NotNull final String key,
      @NotNull TooltipText handler)
  {
    this.tooltipKey = key;
    this.selectedHandler = handler;
    selectedHandler.applyText(this, "sw.tt." + key);
    return withKey(key);
  }

  @NotNull
  public CheckBoxWidget withDefaultHandlers() {
    // Passes the current tooltipKey, so withKey or setTooltip must run first to give the handlers
    // their key.
    return setHandlers(tooltipKey, new TooltipText(), new TooltipText());
  }

  @NotNull
  public CheckBoxWidget setHandlers(String key, @NotNull TooltipText selectedHandler, @NotNull TooltipText deselectedHandler) {
    this.tooltipKey = key;
    this.selectedHandler = selectedHandler;
    this.deselectedHandler = deselectedHandler;
    // Only the handler for the current state is applied; the other handler just gets its
    // translated text ready for the first toggle.
    if (isSelected()) {
      this.selectedHandler.applyText(this, "sw.ac." + tooltipKey);
      this.deselectedHandler.setText(Translations.translate("sw.de." + tooltipKey));
    } else {
      this.deselectedHandler.applyText(this, "sw.de." + tooltipKey);
      this.selectedHandler.setText(Translations.translate("sw.ac." + tooltipKey));
    }
    // Swaps in the handler that matches the new state, reading the fields at event time; each call
    // to setHandlers adds one more such listener.
    addItemListener(event -> (isSelected() ? this.selectedHandler : this.deselectedHandler).applyTo(CheckBoxWidget.this));
    return this;
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return UiTheme.computeOffset(this);
  }

  @Override
  public TooltipText getTooltipStyle() {
    // The deselected handler is used only when one exists and the box is unselected; otherwise the
    // selected handler is returned, which is null if none was set.
    return (deselectedHandler != null) && !isSelected() ? deselectedHandler : selectedHandler;
  }

  @Override
  public void setFont(final Font font) {
    super.setFont(font);
    // adjust the size according to new font
    updateSize();
  }

  @Override
  public int getDesiredWidth() {
    return SwingUtil.getMetrics(getFont()).stringWidth(getText()) + EXTRA_WIDTH;
  }

  @Override
  public int getDesiredHeight() {
    // Font line height plus 2; for example, a 15-pixel line gives 17.
    return SwingUtil.getMetrics(getFont()).getHeight() + EXTRA_HEIGHT;
  }

  public int getXOffset() {
    return context.getWidth();
  }

  public int getYOffset() {
    return context.getHeight();
  }

  @Override
  public View getView() {
    return context;
  }

  @NotNull
  public CheckBoxWidget onItemChange(@NotNull final ItemListener listener) {
    addItemListener(listener);
    return this;
  }

  public CheckBoxWidget onChange(EventHandler<ItemEvent> handler) {
    return this.addBoundListener(new ChangeNotifier(handler));
  }

  public CheckBoxWidget onChangeFiltered(EventHandler<ItemEvent> handler, boolean onlyLast) {
    return this.addBoundListener(new ChangeNotifier(handler, onlyLast));
  }

  public CheckBoxWidget addBoundListener(Item2<ItemListener, Boolean, ItemEvent> item) {
    this.listeners.add(item);
    // On each item event, calls the item with the current selected state and the event; the
    // wrapper is stored as the item's label so unregisterItem can find it.
    ItemListener listener = ev -> item.apply(isSelected(), ev);
    item.setLabel(listener);
    this.addItemListener(listener);
    return this;
  }

  @Override
  public void setValue2(Boolean aBoolean) {
    this.setSelected(aBoolean);
  }

  @Override
  public void unregisterItem(Item2<ItemListener, Boolean, ItemEvent> item) {
    // Detaches only the Swing listener; the item stays in the list that getItems returns.
    this.removeItemListener(item.getLabel());
  }

  @Override
  public List<Item2<ItemListener, Boolean, ItemEvent>> getItems() {
    return listeners;
  }

  /**
   * addButton, addLabel and addPanel map to withName, withLabelText and withKey: a plain name, raw
   * label text and a translated key.
   */
  @Override
  @NotNull
  public Widget addButton(String name) {
    return withName(name);
  }

  @Override
  @NotNull
  public Widget addLabel(@NotNull String name) {
    return withLabelText(name);
  }

  @Override
  @NotNull
  public Widget addPanel(@NotNull String name) {
    return withKey(name);
  }

  @Override
  @NotNull
  public Tooltipped withTooltip(@NotNull String key, @NotNull TooltipText handler) {
    return setTooltip(key, handler);
  }

  @Override
  @NotNull
  public Tooltipped withTooltip(@NotNull TooltipText handler) {
    return setTooltipHandler(handler);
  }

  @Override
  public Widget addItem(Item2 item) {
    return addBoundListener(item);
  }

  @Override
  public Widget addListener(EventHandler handler, boolean onlyLast) {
    return onChangeFiltered(handler, onlyLast);
  }

  @Override
  public Widget addListener(EventHandler handler) {
    return this.onChange(handler);
  }
}
