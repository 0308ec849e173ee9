/*
 * Escape abandons an edit: the field gets back the text saved on focus gain, then focus moves to
 * the parent.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On pressing Escape, cancels text edition and restores the previous text
 */
class EscapeKeyListener extends KeyAdapter {

    final PlaceholderTextField textField;

    EscapeKeyListener(PlaceholderTextField textField) {
        this.textField = textField;
    }

    @Override
    public void keyPressed(@NotNull KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // A saved placeholder becomes empty text, so the focus loss that follows restores it
            // with placeholder styling.
            textField.setText(textField.savedText.equals(textField.placeholder) ?
                    "" : textField.savedText);
            textField.getParent().requestFocus();
        }
    }
}
