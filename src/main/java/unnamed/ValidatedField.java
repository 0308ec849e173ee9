/*
 * Document filter that wraps a placeholder text field and owns an error bubble beside it. A failed
 * group check shows the bubble through clearPlaceholder, and any insert, remove or replace that
 * leaves valid content hides it again. Valid means the text is non-empty, differs from the
 * placeholder unless forced, and is accepted by the validator.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class ValidatedField extends PlaceholderFilter implements SelectionControl {
  private final @NotNull ErrorBubble bubble;

  private boolean forced;

  public ValidatedField(@NotNull PlaceholderTextField t, @NotNull Validator validator) {
    this(t, validator, null);
  }

  public ValidatedField(@NotNull PlaceholderTextField t, @NotNull Validator validator, View bubbleAnchor) {
    super(t, validator);
    bubble = new ErrorBubble(t, bubbleAnchor);
  }

  public @NotNull ValidatedField withKey(String key) {
    bubble.setTranslatedText(key);
    return this;
  }

  public @NotNull ValidatedField withText(String text) {
    bubble.setText(text);
    return this;
  }

  @Override
  public void remove(@NotNull DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
    // Each edit is applied first so that revalidate sees the new text.
    super.remove(fb, offset, length);
    revalidate();
  }

  @Override
  public void insertString(@NotNull DocumentFilter.FilterBypass fb, int offset, @NotNull String string, AttributeSet attr) throws BadLocationException {
    super.insertString(fb, offset, string, attr);
    revalidate();
  }

  @Override
  public void replace(@NotNull DocumentFilter.FilterBypass fb, int offset, int length, @NotNull String text, AttributeSet attrs) throws BadLocationException {
    super.replace(fb, offset, length, text, attrs);
    revalidate();
  }

  private void revalidate() {
    // Edits can only hide the bubble; only clearPlaceholder shows it.
    if (bubble.isShowing() && isSelected())
      bubble.hide();
  }

  @Override
  public void clearPlaceholder() {
    bubble.show();
  }

  @Override
  public boolean isSelected() {
    String text = textField.getText();
    return !text.isEmpty() &&
        (forced || !textField.getPlaceholder().equals(text)) &&
        model.isValid(text);
  }

  public void setForced(boolean forced) {
    this.forced = forced;
  }

  @Override
  public @NotNull ErrorBubble getIndicator() {
    return bubble;
  }

  @Override
  public @NotNull SelectionControl withUnselectedText(String text) {
    // Unselected text is shown literally, while selected text is treated as a translation key.
    return withText(text);
  }

  @Override
  public @NotNull SelectionControl withSelectedText(String text) {
    return withKey(text);
  }
}
