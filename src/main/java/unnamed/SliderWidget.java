/*
 * A themed slider tied to a View, built through a chain of constructors that each validate one
 * more argument and notify the listener registry. Label helpers build a value-to-label table,
 * whose labels refreshTheme later recolors with the current foreground. A tooltip key and handler
 * set by setTooltip let refreshLanguage retranslate the tooltip. Bound listeners get the slider's
 * value only once it settles.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderWidget extends JSlider implements Widget,
    Selectable<ChangeListener, Integer, ChangeEvent>, Tooltipped
{
  @NotNull
  private final View context;
  private List<Item2<ChangeListener, Integer, ChangeEvent>> listeners =
      new LinkedList<Item2<ChangeListener, Integer, ChangeEvent>>();
  private TooltipText tooltipHandler;
  private String tooltipKey;

  public SliderWidget(@NotNull View context) {
    super();
    refreshTheme();
    UiTheme.styleSlider(this);
    context.attachView(this);
    this.context = context;
    ListenerRegistry.fireEvent(this);
  }

  /**
   * @param min
   *          minimum value
   * @param max
   *          maximum value
   */
  public SliderWidget(@NotNull View context, int min, int max) {
    // The range is checked after the base constructor has already attached the slider to the view;
    // min equal to max is accepted, so (5, 5) gives a one-value slider.
    this(context);
    if (min > max) {
      throw new IllegalArgumentException("min (" + min + ") > max ("
          + max + ')');
    }
    setMinimum(min);
    setMaximum(max);
    // Each constructor in the chain fires its own registry event, so the four-argument constructor
    // fires three and the five-argument constructor fires four.
    ListenerRegistry.fireEvent(this);
  }

  public SliderWidget(@NotNull View context, int min, int max, int val) {
    this(context, min, max);
    setValue(val);
    ListenerRegistry.fireEvent(this);
  }

  public SliderWidget(@NotNull View context, int min, int max, int val,
      final int orientation) {
    this(context, min, max, val);
    // Only SwingConstants.VERTICAL and HORIZONTAL pass; the check runs after the range and value
    // have already been set.
    switch (orientation) {
    case SwingConstants.VERTICAL:
    case SwingConstants.HORIZONTAL:
      break;
    default:
      throw new IllegalArgumentException("illegal orientation: "
          + orientation);
    }
    setOrientation(orientation);
    ListenerRegistry.fireEvent(this);
  }

  @NotNull
  public SliderWidget withDefaultTicks() {
    // Minor ticks every 5 units and major ticks every 25; on a 0..100 range that places major
    // ticks at 0, 25, 50, 75 and 100.
    return setTickSpacing(5, 25);
  }

  @NotNull
  public SliderWidget setTickSpacing(int minor, int major) {
    setMinorTickSpacing(minor);
    setMajorTickSpacing(major);
    return this;
  }

  @NotNull
  public SliderWidget setLabelValues(@NotNull int... labelValues) {
    JLabel[] labels = new JLabel[labelValues.length];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new JLabel(Integer.toString(labelValues[i]));
    }
    return setLabels(labelValues, labels);
  }

  @NotNull
  public SliderWidget setLabelTexts(@NotNull int[] labelValues,
      @NotNull String[] labels)
  {
    if (labelValues.length != labels.length) {
      throw new IllegalArgumentException("not the same length");
    }
    JLabel[] components = new JLabel[labels.length];
    for (int i = 0; i < components.length; i++) {
      components[i] = new JLabel(labels[i]);
    }
    return setLabels(labelValues, components);
  }

  @NotNull
  public SliderWidget setLabels(@NotNull int[] labelValues,
      @NotNull JLabel[] components)
  {
    // Values and labels pair up by index; the Hashtable maps each value to its label, so a
    // repeated value keeps only the last label given for it.
    if (labelValues.length != components.length) {
      throw new IllegalArgumentException("");
    }
    Dictionary<Integer, JLabel> map =
        new Hashtable<Integer, JLabel>();

    for (int i = 0; i < labelValues.length; i++) {
      map.put(Integer.valueOf(labelValues[i]), components[i]);
      // Labels start white; the next refreshTheme recolors them to the theme's progress color.
      components[i].setForeground(Color.WHITE);
    }
    setLabelTable(map);
    setPaintLabels(true);
    return this;
  }

  @Override
  public void refreshTheme() {
    setForeground(UiTheme.getProgressColor());
    // Walks every key of the current label table, when one exists, so custom labels follow theme
    // changes.
    Dictionary<Integer, JLabel> map = getLabelTable();
    if (map != null) {
      JLabel label;
      Object key;
      for (Enumeration<Integer> enumeration = map.keys(); enumeration.hasMoreElements();) {
        key = enumeration.nextElement();
        label = map.get(key);
        label.setForeground(getForeground());
      }
    }
  }

  @Override
  public void refreshLanguage() {
    // Needs both the key and the handler from setTooltip; retranslates from "sl.tt." plus the key,
    // so "volume" reloads "sl.tt.volume".
    if (tooltipKey != null && tooltipHandler != null) {
      tooltipHandler.reapplyText(this, "sl.tt." + tooltipKey);
    }
  }

  @NotNull
  public SliderWidget rejectText(@NotNull String key) {
    // Always throws; addLabel and addPanel route here, so the slider accepts neither label text
    // nor a key.
    throw Lines.UNSUPPORTED;
  }

  @NotNull
  public SliderWidget rejectLabel(@NotNull String key) {
    throw Lines.UNSUPPORTED;
  }

  @NotNull
  public SliderWidget withName(String name) {
    setName(name);
    return this;
  }

  @Override
  public String getTitle() {
    return tooltipKey;
  }

  @NotNull
  public SliderWidget setTooltipHandler(@NotNull TooltipText handler) {
    this.tooltipHandler = handler;
    handler.applyTo(this);
    return this;
  }

  @NotNull
  public SliderWidget setTooltip(@NotNull final String key,
      @NotNull TooltipText handler)
  {
    // Unlike setTooltipHandler, this also records the key for refreshLanguage and uses it as the
    // component name.
    this.tooltipKey = key;
    this.tooltipHandler = handler;
    setName(key);
    tooltipHandler.applyText(this, "sl.tt." + key);
    return this;
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return UiTheme.computeOffset(this);
  }

  @Override
  public TooltipText getTooltipStyle() {
    return tooltipHandler;
  }

  @Override
  public int getDesiredWidth() {
    // A fixed desired size of 20 by 20 pixels, whatever the font or range.
    return 20;
  }

  @Override
  public int getDesiredHeight() {
    return 20;
  }

  @Override
  public void setFont(final Font font) {
    super.setFont(font);
    // adjust the size according to new font
    updateSize();
  }

  @Override
  public View getView() {
    return context;
  }

  @NotNull
  public static SliderWidget fromResource(
      @NotNull BundleSource source, @NotNull String definition)
  {
    return (SliderWidget)
        ComponentPaths.findIn(source, definition, SliderWidget.class);
  }

  public SliderWidget onChange(EventHandler<ChangeEvent> handler) {
    return this.addBoundListener(new ChangeNotifier(handler));
  }

  public SliderWidget onChangeFiltered(EventHandler<ChangeEvent> handler, boolean onlyLast) {
    return this.addBoundListener(new ChangeNotifier(handler, onlyLast));
  }

  public SliderWidget addBoundListener(Item2<ChangeListener, Integer, ChangeEvent> item) {
    this.listeners.add(item);
    // Skips events while a drag is still adjusting: dragging from 10 to 40 calls the item once
    // with 40 when the drag ends. A value set through setValue or setValue2 outside a drag reaches
    // the item at once.
    ChangeListener listener = ev -> {
          if(!getValueIsAdjusting()) {
            Integer value = getValue();
            item.apply(value, ev);
          }
        };
    // The wrapper is stored as the item's label so unregisterItem removes exactly this listener;
    // the item itself stays in getItems.
    item.setLabel(listener);
    this.addChangeListener(listener);
    return this;
  }

  @Override
  public void setValue2(Integer value2) {
    this.setValue(value2);
  }

  @Override
  public void unregisterItem(Item2<ChangeListener, Integer, ChangeEvent> item) {
    this.removeChangeListener(item.getLabel());
  }

  @Override
  public List<Item2<ChangeListener, Integer, ChangeEvent>> getItems() {
    return listeners;
  }

  @Override
  @NotNull
  public Widget addButton(String name) {
    return withName(name);
  }

  @Override
  @NotNull
  public Widget addLabel(@NotNull String name) {
    return rejectLabel(name);
  }

  @Override
  @NotNull
  public Widget addPanel(@NotNull String name) {
    return rejectText(name);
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
