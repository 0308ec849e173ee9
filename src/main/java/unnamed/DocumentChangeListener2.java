/*
 * Adapts one EventHandler to Swing's DocumentListener, sending inserts, removals and attribute
 * changes alike to the same action method so callers react to any edit in one place.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DocumentChangeListener2 implements DocumentListener {
    @NotNull
    private final EventHandler<DocumentEvent> consumer;

    public DocumentChangeListener2(@NotNull EventHandler<DocumentEvent> consumer) {
        this.consumer = consumer;
    }

    @Override public void insertUpdate (final DocumentEvent event) {consumer.action(event);}
    @Override public void removeUpdate (final DocumentEvent event) {consumer.action(event);}
    @Override public void changedUpdate(final DocumentEvent event) {consumer.action(event);}
}
