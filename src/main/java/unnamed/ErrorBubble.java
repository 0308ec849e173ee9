/*
 * Keeps a hidden "!" button beside a widget that is shown or hidden on request. Its tooltip is
 * fixed when the text is set, while a click opens a note in the widget's frame using the text as
 * resolved at click time.
 */
package unnamed;

public class ErrorBubble {
  private final @NotNull TextButton bubble;
  private boolean translated;

  private String text;

  public ErrorBubble(@NotNull Widget child) {
    this(child, null);
  }

  public ErrorBubble(@NotNull Widget child, @Nullable View anchor) {
    // Without an anchor, one is created from the child itself.
    if (anchor == null)
      anchor = ComponentAnchor.create("[]30<>,||<>s<>", child);
    bubble = new TextButton(anchor)
        .withActionListener(e -> NoteDialogs2.showNote(ComponentAnchor.findFrame(child), getDisplayText()))
        .setLiteralText("!");
    bubble.setHasIcon(true);
    bubble.setOpaque(true);
    bubble.setForeground(UiTheme.getAltRowColor());
    bubble.setBackground(UiTheme.getBrightAccentColor());
    bubble.setVisible(false); // hide by default
  }

  public @NotNull ErrorBubble setTranslatedText(String key) {
    text = key;
    translated = true;
    bubble.withTooltip2(new TooltipText(getDisplayText()));
    return this;
  }

  public @NotNull ErrorBubble setText(String text) {
    this.text = text;
    translated = false;
    bubble.withTooltip2(new TooltipText(getDisplayText()));
    return this;
  }

  private @NotNull String getDisplayText() {
    // Translated keys are looked up under the "hi." prefix on every call, so the click note
    // follows the current translation.
    return translated ? Translations.translate("hi." + text) : text;
  }

  public boolean isShowing() {
    return bubble.isVisible();
  }

  public void show() {
    bubble.setVisible(true);
  }

  public void hide() {
    bubble.setVisible(false);
  }

  public @NotNull TextButton getBubble() {
    return bubble;
  }
}
