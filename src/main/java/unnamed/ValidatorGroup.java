/*
 * Collects selection controls and checks them together. Text fields are wrapped in ValidatedField
 * instances that share one validator, and combo boxes in IndexSelectionControl. validateAll asks
 * every control and shows the indicator of each one that fails.
 */
package unnamed;

import java.util.LinkedList;

/**
 * A set of {@link SelectionControl} instances that are validated together.
 */
public class ValidatorGroup {
  private final @NotNull LinkedList<SelectionControl> validators = new LinkedList<>();

  public void add(SelectionControl validator) {
    this.validators.add(validator);
  }

  /**
   * Add text fields to be validated by this
   * @param validator the validator model
   * @param validated set of {@link PlaceholderTextField}s to validate
   */
  public void addEntries(@NotNull Validator validator, PlaceholderTextField... validated) {
    addEntries(validator, false, validated);
  }

  public void addEntries(@NotNull Validator validator, boolean forced, @NotNull PlaceholderTextField... validated) {
    for (PlaceholderTextField t : validated) {
      ValidatedField v = new ValidatedField(t, validator);
      v.setForced(forced);
      String s = validator.getText();
      // The validator's own text becomes both the bubble's tooltip and its literal message.
      v.getIndicator().getBubble().withTooltip2(new TooltipText(s));
      v.getIndicator().setText(s);
      validators.add(v);
    }
  }

  public void addLabel(int index, @NotNull ComboBox t, @NotNull String hint) {
    t.withTooltip3(new TooltipText(hint));
    // The index is passed on to IndexSelectionControl, and the hint serves as both the box tooltip
    // and the failure message.
    IndexSelectionControl controller = new IndexSelectionControl(t, index);
    controller.getIndicator().getBubble().withTooltip2(new TooltipText(hint));
    controller.getIndicator().setText(hint);

    validators.add(controller);
  }

  public void clear() {
    validators.clear();
  }

  public boolean remove(SelectionControl entry) {
    return validators.remove(entry);
  }

  public boolean validateAll() {
    boolean allValid = true;
    // Every control is checked without stopping at the first failure, so all failing indicators
    // appear. An empty group counts as valid.
    for (SelectionControl t : validators) {
      if (!t.isSelected()) {
        t.clearPlaceholder();
        allValid = false;
      }
    }
    return allValid;
  }
}
