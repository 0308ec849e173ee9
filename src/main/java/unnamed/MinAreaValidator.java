/*
 * Keeps the page's apply button enabled only while the six coordinate fields describe a non-flat
 * area. Each field change schedules a recheck on the event queue. X and Z must lie in coordRange
 * and differ between the red and green corners; Y must lie in byteRange and differ. An error
 * bubble attached to the apply button carries the "minArea" message and is shown through
 * clearPlaceholder.
 */
package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

class MinAreaValidator implements EventHandler, SelectionControl {
    @NotNull
    private final ErrorBubble bubble;
    final ScanSavePage owner;

    MinAreaValidator(ScanSavePage y) {
        this.owner = y;
        // Registering this on all six fields means any edit to a coordinate triggers a recheck.
        this.bubble = new ErrorBubble(owner.applyButton, null).setTranslatedText("minArea");
        owner.redXField.withChangeListener(this);
        owner.redYField.withChangeListener(this);
        owner.redZField.withChangeListener(this);
        owner.greenXField.withChangeListener(this);
        owner.greenYField.withChangeListener(this);
        owner.greenZField.withChangeListener(this);
    }

    @Override
    public void clearPlaceholder() {
        bubble.show();
    }

    @NotNull
    public MinAreaValidator setText(String text) {
        bubble.setTranslatedText(text);
        return this;
    }

    @NotNull
    public MinAreaValidator setHint(String text) {
        bubble.setText(text);
        return this;
    }

    @Override
    @NotNull
    public ErrorBubble getIndicator() {
        return bubble;
    }

    @Override
    public boolean isSelected() {
        // Values are compared as text, so red Y "64" and green Y "64" fail, while "5" and "05"
        // count as different.
        boolean r23ok = Widgets.byteRange.contains(owner.redYField.getText()) && Widgets.byteRange.contains(owner.greenYField.getText()) &&
            !owner.redYField.getText().equals(owner.greenYField.getText());

        return areDistinct(owner.redXField, owner.greenXField) && r23ok && areDistinct(owner.redZField, owner.greenZField);
    }

    public void onChanged(DocumentEvent e) {
        // The recheck is deferred to the event queue, so the enabled state is set after the
        // document change has been handled.
        SwingUtilities.invokeLater(() -> owner.applyButton.setEnabled(isSelected()));
    }

    private boolean areDistinct(@NotNull PlaceholderTextField field1, @NotNull PlaceholderTextField field2) {
        return Widgets.coordRange.contains(field1.getText())
            && Widgets.coordRange.contains(field2.getText()) &&
            !field1.getText().equals(field2.getText());
    }

    @Override
    public void action(Object arg) {
        // The argument must be a DocumentEvent; any other type fails the cast with
        // ClassCastException.
        onChanged((DocumentEvent)arg);
    }

    @Override
    @NotNull
    public SelectionControl withUnselectedText(String text) {
        // The unselected text goes to the bubble as plain text, the selected text as a translation
        // key.
        return setHint(text);
    }

    @Override
    @NotNull
    public SelectionControl withSelectedText(String text) {
        return setText(text);
    }
}
