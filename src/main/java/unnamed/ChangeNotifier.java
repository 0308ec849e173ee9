/*
 * Runs a stored EventHandler on an element each time apply receives a value, optionally only when
 * the value differs from the previous one. One switch turns firing on or off, the other limits it
 * to changes, and the Item2 accessors expose them as selected and enabled respectively.
 */
package unnamed;

public class ChangeNotifier<Label, Value, Element> implements Item2<Label, Value, Element> {
    Label label;

    private EventHandler<Element> changeAction;

    private boolean enabled = true;
    private boolean changeOnly = false;
    private Value lastValue;

    public ChangeNotifier(final EventHandler<Element> changeAction) {
        this(changeAction, false);
    }

    public ChangeNotifier(final EventHandler<Element> changeAction, final boolean changeOnly) {
        this.changeAction = changeAction;
        this.changeOnly = changeOnly;
    }

    /**
     * Every branch records newValue, so re-enabling or switching to change-only compares against
     * the latest value seen, not the last one that fired.
     */
    @Override
    public void apply(final Value newValue, final Element item) {
        if (this.enabled) {
            if (!this.changeOnly || this.isChanged(newValue)) {
                lastValue = newValue;
                changeAction.action(item);
            } else {
                lastValue = newValue;
            }
        } else {
            lastValue = newValue;
        }
    }

    /**
     * A null lastValue counts as changed, so the first value fires; sending "a" twice fires once.
     */
    private boolean isChanged(final Value newValue) {
        return lastValue == null || !lastValue.equals(newValue);
    }

    @Override
    public boolean isSelected() {
        return this.enabled;
    }

    @Override
    public void setSelected(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.changeOnly;
    }

    @Override
    public void setEnabled(final boolean onChangeOnly) {
        this.changeOnly = onChangeOnly;
    }

    @Override
    public void setLabel(final Label label) {
        this.label = label;
    }

    @Override
    public Label getLabel() {
        return this.label;
    }
}
