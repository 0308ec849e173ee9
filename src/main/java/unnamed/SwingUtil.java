package unnamed;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public final class SwingUtil {
  /**
   * Unsynchronized cache with no eviction. It is filled lazily by measuring through an unshown
   * JTextArea.
   */
  private static final @NotNull HashMap<Font, FontMetrics> metricsCache = new HashMap<>();
  private static final JTextArea measureArea = new JTextArea();
  private static final String WINDOWS_10 = "windows 10";
  private static int marginX, marginY, tipX, tipY;

  private SwingUtil() { }

  /**
   * Update {@code aTarget} to appear with the system Swing L&F instead of the current L&F
   * @param aTarget the instance to update
   */
  public static void applySystemLookAndFeel(@NotNull JComponent aTarget) {
    // The global look and feel is switched only long enough for updateUI to pick up the system
    // delegates, then restored. If switching fails, old is nulled so no restore is attempted, and
    // updateUI uses the current look and feel.
    LookAndFeel old = UIManager.getLookAndFeel();
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      old = null;
      Log.error(e);
    }
    aTarget.updateUI();

    if (old != null) {
      try {
        UIManager.setLookAndFeel(old);
      } catch (UnsupportedLookAndFeelException e) {
        Log.error(e);
      }
    }
  }

  /**
   * Tells the JTextComponent to highlight all instances of the specified text
   * @param toPaint text component to paint highlights onto
   * @param phrase phrase to highlight
   * @see JTextComponent#getHighlighter()
   * @see SwingUtil#highlightMatches(JTextComponent, String, boolean)
   */
  public static void highlight(@NotNull JTextComponent toPaint, @NotNull String phrase) {
    highlightMatches(toPaint, phrase, false);
  }

  /**
   * Tells the JTextComponent to highlight all instances of the specified text
   * @param toPaint text component to paint highlights onto
   * @param phrase phrase to highlight
   * @param exact use exact text or ignore case
   * @see JTextComponent#getHighlighter()
   * @see SwingUtil#highlight(JTextComponent, String)
   */
  public static void highlightMatches(@NotNull JTextComponent toPaint, @NotNull String phrase, boolean exact) {
    // An empty phrase would match at every position without advancing startPos, so the loop would
    // never end.
    if (phrase.isEmpty())
      return;

    String source = toPaint.getText();
    if (!exact) {
      source = source.toLowerCase();
      phrase = phrase.toLowerCase();
    }
    LinkedList<Integer> results = new LinkedList<>();
    int startPos = 0;
    while (true) {
      int index = source.indexOf(phrase, startPos);
      if (index == -1) {
        try {
          // Highlights are added after all matches are found, on top of existing ones. The first
          // BadLocationException stops the remaining ones.
          for (int i : results) {
            toPaint.getHighlighter().addHighlight(i, i + phrase.length(), UiTheme.getSearchHighlighter());
          }
        } catch (BadLocationException e) {
          Log.error(e);
        }
        break;
      }
      results.add(index);
      // Matches don't overlap. For example, "aa" in "aaaa" is found at 0 and 2.
      startPos = index + phrase.length();
    }
  }

  /**
   * Clear all highlights on a text component
   * @param target text component whose highlights to clear
   */
  public static void clearHighlights(@NotNull JTextComponent target) {
    target.getHighlighter().removeAllHighlights();
  }

  /**
   * use {@link ComponentAnchor} to lock a {@link ContentPanel} to a widgets bounds
   */
  public static void showOverlay(@NotNull BundleSource parent, @NotNull Runnable whenPainting, int bounding, float horizontalPercent) {
    // The x offset is bounding*horizontalPercent minus 8. For example, 200 and 0.5 give 92.
    View above = ComponentAnchor.create("[[<>1<>,[[<" + (((int) (bounding * horizontalPercent)) - 8) + ">1<>", parent);
    new RunOnPaintPanel(above, whenPainting, parent);
  }

  /** @see SwingUtil#sumWidth(FontMetrics, String...) */
  public static int totalWidth(Font font, String... labels) {
    return sumWidth(getMetrics(font), labels);
  }

  /**
   * Returns the sum of the widths associated with all string arguments, with the non-variable method signature
   * @param metrics font metrics to use
   * @param labels   strings to sum the width of
   * @return sum or labels' widths
   */
  public static int sumWidth(@NotNull FontMetrics metrics, @NotNull String... labels) {
    int sum = 0;
    for (String s : labels)
      sum += metrics.stringWidth(s);
    return sum;
  }

  public static FontMetrics getMetrics(Font f) {
    // Cached by Font, so each distinct Font is measured once.
    return metricsCache.computeIfAbsent(f, measureArea::getFontMetrics);
  }

  /** @see SwingUtil#getMetrics(Font) */
  public static int maxWidthAcross(Font f, @NotNull String[]... labels) {
    FontMetrics fontMetrics = getMetrics(f);
    int max = 0;
    for (String[] arr : labels) {
      int res = maxWidth(fontMetrics, arr);
      if (res > max)
        max = res;
    }
    // Each maxWidth result already includes its +1, so the return value is the widest label plus
    // 2.
    return max + 1;
  }

  /**
   * Returns the max width associated with all string arguments, with the non-variable method signature
   * @param metrics font metrics to use
   * @param labels   strings to get the max width of
   * @return max width of labels
   */
  public static int maxWidth(@NotNull FontMetrics metrics, @NotNull String... labels) {
    int max = 0;
    for (String s : labels) {
      int res = metrics.stringWidth(s);
      if (res > max)
        max = res;
    }
    // An empty label list returns 1.
    return max + 1;
  }

  public static int measureWidth(@NotNull String... labels) {
    return maxWidth(UiTheme.getFontMenu(), labels);
  }

  /** @see SwingUtil#maxWidth(FontMetrics, String...) */
  public static int maxWidth(Font font, @NotNull String... labels) {
    return maxWidth(getMetrics(font), labels);
  }

  /**
   * Checks the scheme of url before opening it with the default desktop browser
   * @param url url to navigate to
   */
  public static void openUrl(@NotNull String url) {
    // Only these exact lower-case scheme prefixes pass. Anything else throws before browsing. When
    // the desktop is unsupported, nothing happens.
    if (!url.startsWith("https://") && !url.startsWith("http://") && !url.startsWith("file://")) {
      throw new IllegalArgumentException("not a valid uri: " + url);
    }
    try {
      if (Desktop.isDesktopSupported()) {
        Desktop.getDesktop().browse(new URI(url));
      }
    } catch (@NotNull IOException | URISyntaxException e) {
      Log.error(e);
    }
  }

  public static @NotNull String removeRange(@NotNull String target, int from, int length) {
    String s = target.substring(0, from);
    // If the range runs to or past the end, only the head is kept. For example, ("abcdef", 2, 2)
    // gives "abef".
    if (from + length < target.length())
      s += target.substring(from + length);
    return s;
  }

  /**
   * Measures the window decoration size of this system by packing a frame around a 100x100 panel,
   * and derives the tip offsets from it
   */
  public static void computeOffsets() {
    JFrame frame = new JFrame();

    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(100, 100));

    frame.getContentPane().add(panel);
    frame.pack();

    // The horizontal decoration is split across both sides, while the vertical one is taken whole.
    // For example, a packed 116x139 frame gives marginX 8 and marginY 39.
    marginX = (frame.getWidth() - 100) / 2;
    // Exact match on the whole os.name, ignoring case.
    if (System.getProperty("os.name").equalsIgnoreCase(WINDOWS_10))
      marginX -= 2;

    marginY = frame.getHeight() - 100;

    // Tip offsets are derived from the measured margins only on Windows. Other systems use fixed
    // values.
    if (OperatingSystem.detect() == OperatingSystem.OS_WINDOWS) {
      tipX = marginX - 10;
      tipY = marginY - 10;
    } else {
      tipX = 1;
      tipY = 23;
    }
  }

  public static @NotNull JFrame getParentFrame(@NotNull JComponent c) {
    // The component must be inside a JFrame. Otherwise the walk reaches a null parent and throws
    // NullPointerException.
    Container cont = c.getRootPane().getParent();
    while (!(cont instanceof JFrame))
      cont = cont.getParent();
    return (JFrame) cont;
  }

  public static void setDropHandler(@NotNull JComponent listener, @NotNull FileDropListener handle) {
    listener.setDropTarget(new FileDropTarget(handle));
  }

  public static int getOffsetX() {
    // These four values are 0 until computeOffsets has run.
    return marginX;
  }

  public static int getOffsetY() {
    return marginY;
  }

  public static int getTipX() {
    return tipX;
  }

  public static int getTipY() {
    return tipY;
  }
}
