/*
 * Contract for an input that can be checked for a valid selection and that carries an ErrorBubble
 * indicator with selected and unselected texts.
 */
package unnamed;

public interface SelectionControl {
    void clearPlaceholder();

    @NotNull
    SelectionControl withSelectedText(String text);

    @NotNull
    SelectionControl withUnselectedText(String text);

    @Nullable
    ErrorBubble getIndicator();

    boolean isSelected();
}
