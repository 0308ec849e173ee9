/*
 * Treats a ComboBox as selected whenever its index differs from one excluded index, and pairs it
 * with an ErrorBubble that is shown on request and hidden once a valid item is picked.
 */
package unnamed;

public class IndexSelectionControl implements SelectionControl {
    @NotNull
    private final ComboBox selector;
    private final int exceptIndex;
    @NotNull
    private final ErrorBubble selection;

    public IndexSelectionControl(@NotNull ComboBox selector, int exceptIndex) {
        this.selector = selector;
        this.exceptIndex = exceptIndex;
        selection = new ErrorBubble(selector, null);
        // Every item event re-checks the bubble, so a shown bubble disappears as soon as the user
        // picks an index other than exceptIndex.
        selector.withItemConsumer(e -> fireIfSelected());
    }

    private void fireIfSelected() {
        if (selection.isShowing() && isSelected()) {
            selection.hide();
        }
    }

    @NotNull
    public IndexSelectionControl setSelectedText(String text) {
        selection.setTranslatedText(text);
        return this;
    }

    @NotNull
    public IndexSelectionControl setUnselectedText(String text) {
        selection.setText(text);
        return this;
    }

    @Override
    public void clearPlaceholder() {
        // Shows the indicator bubble; fireIfSelected hides it again once a valid index is chosen.
        selection.show();
    }

    @Override
    public boolean isSelected() {
        // With exceptIndex 0, index 0 counts as unselected and index 2 counts as selected.
        return selector.getSelectedIndex() != exceptIndex;
    }

    @NotNull @Override public ErrorBubble getIndicator() {return selection;}
    @NotNull @Override public SelectionControl withUnselectedText(String text) {return setUnselectedText(text);}
    @NotNull @Override public SelectionControl withSelectedText(String text) {return setSelectedText(text);}
}
