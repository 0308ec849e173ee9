/*
 * Forwards every insert, removal and attribute change in a text field's document to one Item2
 * callback, passing the field's whole current text with the event.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Informs a listener item whenever the text field triggers a contents change
 */
class DocumentChangeListener implements DocumentListener {

    final Item2 listener;
    final PlaceholderTextField textField;

    DocumentChangeListener(PlaceholderTextField textField, Item2 listener) {
        this.textField = textField;
        this.listener = listener;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Swing calls this after the document has changed, so getText already returns the new
        // contents.
        listener.apply(textField.getText(), e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        listener.apply(textField.getText(), e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        listener.apply(textField.getText(), e);
    }
}
