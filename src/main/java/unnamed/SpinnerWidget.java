/*
 * A themed spinner tied to a View, with static helpers that build number and list models for it.
 * The second constructor swaps in the given model after the base setup and fires a second registry
 * event. setTooltip records a key that refreshLanguage uses to retranslate the tooltip from
 * "sp.tt." plus the key.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

public class SpinnerWidget extends JSpinner implements Widget, Tooltipped
{
  @NotNull
  private final View context;
  private TooltipText tooltipHandler;
  private String tooltipKey;

  public SpinnerWidget(@NotNull View context) {
    super();
    refreshTheme();
    UiTheme.styleSpinner(this);
    context.attachView(this);
    this.context = context;
    ListenerRegistry.fireEvent(this);
  }

  public SpinnerWidget(@NotNull View context, @NotNull SpinnerModel model) {
    this(context);
    this.setModel(model);
    ListenerRegistry.fireEvent(this);
  }

  public static SpinnerNumberModel createIntModel(
      int value, int min, int max, int step)
  {
    // SpinnerNumberModel rejects a value outside min..max with IllegalArgumentException; for
    // example, value 12 with range 0..10 throws.
    return new SpinnerNumberModel(value, min, max, step);
  }

  public static SpinnerNumberModel createDoubleModel(
      double value, double min, double max, double step)
  {
    // The same bounds rule applies with doubles, and the step may be fractional, such as 0.25.
    return new SpinnerNumberModel(value, min, max, step);
  }

  public static SpinnerListModel createListModel(@NotNull List<?> values) {
    // SpinnerListModel throws IllegalArgumentException for an empty list or array, so callers must
    // supply at least one value.
    return new SpinnerListModel(values);
  }

  public static SpinnerListModel createArrayModel(@NotNull Object[] values) {
    return new SpinnerListModel(values);
  }

  @Override
  public TooltipText getTooltipStyle() {
    return tooltipHandler;
  }

  @Override
  public void refreshTheme() {
    setForeground(UiTheme.getProgressColor());
    setBackground(UiTheme.getBackgroundColor());
  }

  @Override
  public void refreshLanguage() {
    if (tooltipKey != null && tooltipHandler != null) {
      tooltipHandler.reapplyText(this, "sp.tt." + tooltipKey);
    }
  }

  @NotNull
  public SpinnerWidget rejectText(@NotNull String key) {
    throw Lines.UNSUPPORTED;
  }

  @NotNull
  public SpinnerWidget rejectLabel(@NotNull String key) {
    throw Lines.UNSUPPORTED;
  }

  @NotNull
  public SpinnerWidget withName(String name) {
    setName(name);
    return this;
  }

  @Override
  public String getTitle() {
    return tooltipKey;
  }

  @NotNull
  public SpinnerWidget setTooltipHandler(@NotNull TooltipText handler) {
    // Applies the handler without a key, so refreshLanguage, which needs a key as well, leaves the
    // tooltip text alone.
    this.tooltipHandler = handler;
    handler.applyTo(this);
    return this;
  }

  @NotNull
  public SpinnerWidget setTooltip(@NotNull final String key,
      @NotNull TooltipText handler)
  {
    // Records the key for refreshLanguage but, unlike the slider's setTooltip, leaves the
    // component name unchanged.
    this.tooltipKey = key;
    this.tooltipHandler = handler;
    tooltipHandler.applyText(this, "sp.tt." + key);
    return this;
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return UiTheme.computeOffset(this);
  }

  @Override
  public int getDesiredWidth() {
    // Reports zero for both desired width and height, whatever the model or font.
    return 0;
  }

  @Override
  public int getDesiredHeight() {
    return 0;
  }

  @Override
  public View getView() {
    return context;
  }

  @NotNull
  public static SpinnerWidget fromResource(
      @NotNull BundleSource source, @NotNull String definition)
  {
    return (SpinnerWidget)
        ComponentPaths.findIn(source, definition, SpinnerWidget.class);
  }

  @Override
  @NotNull
  public Widget addButton(String name) {
    return withName(name);
  }

  /**
   * addLabel and addPanel always throw through rejectLabel and rejectText; only addButton, which
   * sets the name, succeeds.
   */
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
}
