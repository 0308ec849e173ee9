/*
 * Builds a centered HTML tooltip for a Tooltipped target, optionally wrapped into a set number of
 * lines, and records its pixel size. applyTo uses text from a constructor or setText, while
 * applyText takes a translation key. setMetrics must supply the shared FontMetrics first, because
 * the height and the wrapping both use it.
 */
package unnamed;

import java.awt.FontMetrics;
import java.util.Arrays;

public class TooltipText {
  private static FontMetrics metrics;

  private String text;
  private int width, height, lineCount = 1;

  public TooltipText() { }

  public TooltipText(@NotNull String text) {
    this.text = text;
  }

  public TooltipText(int lineCount) {
    this.lineCount = lineCount;
  }

  public TooltipText(@NotNull String mText, int lineCount) {
    this.text = mText;
    this.lineCount = lineCount;
  }

  public void applyTo(@NotNull Tooltipped target) {
    if (text == null)
      throw new NullPointerException("mText is null");
    updateTooltip(target);
  }

  public void applyText(@NotNull Tooltipped target, @NotNull String mText) {
    this.text = Translations.translate(mText);
    updateTooltip(target);
  }

  public void reapplyText(@NotNull Tooltipped child, @NotNull String mText) {
    applyText(child, mText);
  }

  private void updateTooltip(@NotNull Tooltipped target) {
    String[] lines = lineCount == 1 ? new String[] { text } : wrapText(text, metrics, lineCount);

    // This is only an initial capacity hint, and the builder grows if it is exceeded.
    int expectedCapacity = 17 + text.length() + 3 * lines.length;
    StringBuilder tooltipBuilder = new StringBuilder(expectedCapacity)
        .append("<html><center>");
    for (String line : lines)
      tooltipBuilder.append(line)
          .append("<br>");
    tooltipBuilder.append("</center></html>");

    target.setToolTipText(tooltipBuilder.toString());


    // Width is measured with the text-area font plus 8 pixels, while height uses the shared
    // metrics' line height for each line.
    width = SwingUtil.maxWidth(UiTheme.getFontTextArea(), lines) + 8;
    height = lines.length * metrics.getHeight();
  }

  private static @NotNull String[] wrapText(@NotNull String text, @NotNull FontMetrics fontMetrics, int lineCount) {
    if (lineCount == 1)
      return new String[] { text };

    String[] words = text.split(" ");
    String[] lines = new String[lineCount];

    // Each line aims at an equal share of the whole text's width.
    int avgLineWidth = fontMetrics.stringWidth(text)/ lineCount;
    int unorderedRemainder = Integer.MAX_VALUE;
    String bestLine = null;

    int currentLine = 1;
    int lastSplit = 0;

    for (int indexAfter = 0; indexAfter < words.length; indexAfter++) {
      String modified = joinWords(words, lastSplit, indexAfter);

      int remainder = avgLineWidth - fontMetrics.stringWidth(modified);
      if (remainder < 0)
        remainder *= -1;

      // Words are added while the line's distance from that share shrinks. With 10 pixels per
      // character, "aa bb cc dd" in 2 lines aims at 55: "aa " is 25 off, "aa bb " is 5 off and "aa
      // bb cc " is 35 off, so "aa bb " is kept.
      if (remainder >= unorderedRemainder) {
        // adding this word made the fit worse, so the previous line is kept
        lines[currentLine - 1] = bestLine;
        currentLine++;

        unorderedRemainder = Integer.MAX_VALUE;
        lastSplit = indexAfter;
        // Stepping back makes the loop retry the word that ended this line as the start of the
        // next one.
        indexAfter--;

        if (currentLine == lineCount) {
          // The last line takes every remaining word, which is "cc dd " in the example.
          lines[lineCount - 1] = joinWords(words, lastSplit, words.length - 1);
          break;
        }
      } else {
        unorderedRemainder = remainder;
        bestLine = modified;
      }
    }

    if (currentLine < lineCount)
      lines[currentLine - 1] = bestLine;

    // Lines that were never filled, as when the words run out early, are trimmed from the end.
    int lineNull = 0;
    for (int i = lines.length - 1; i >= 0; i--) {
      if (lines[i] == null)
        lineNull++;
      else
        break;
    }

    if (lineNull > 0)
      lines = Arrays.copyOfRange(lines, 0, lines.length - lineNull);
    return lines;
  }

  private static String joinWords(String[] words, int start, int end) {
    StringBuilder b = new StringBuilder();
    for (int i = start; i < end + 1; i++) {
      // Every word, including the last, is followed by a space.
      b.append(words[i])
          .append(' ');
    }
    return b.toString();
  }

  // PROPERTIES

  public static void setMetrics(FontMetrics metrics) {
    TooltipText.metrics = metrics;
  }

  public void setText(String text) {
    this.text = text;
  }

  public @NotNull String getText() {
    return text;
  }

  public int getLineCount() {
    return lineCount;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
