/*
 * Keeps the panel's view at the minimum size its grid layout needs. Each width change in setBounds
 * recomputes that minimum, and only a real change is pushed to the view and reported through
 * onSizeChanged.
 */
package unnamed;

import java.awt.Dimension;

/** a panel that sizes itself to the minimum size its layout needs to display its components */
public class AutoSizePanel extends ContentPanel {
  private final GridFlowLayout l;
  private int lastSizeX, minSizeX, minSizeY;

  public AutoSizePanel(@NotNull ComponentAnchor anchor, int maxRowWidth, int maxRowHeight) {
    // The default gaps are 30 pixels between columns and 15 between rows.
    this(anchor, new GridFlowLayout(maxRowWidth, maxRowHeight, 30, 15));
  }

  public AutoSizePanel(@NotNull ComponentAnchor anchor, GridFlowLayout l) {
    super(anchor);
    this.l = l;
    setLayout(this.l);
    ListenerRegistry.fireEvent(this);
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    // The layout's height depends on width through the column count, so only a new width can
    // change the minimum. The starting width of 0 never triggers a recompute.
    if (width != lastSizeX) {
      lastSizeX = width;
      updateMinSize();
    }
  }

  private void updateMinSize() {
    Dimension d = l.minimumLayoutSize(this);

    if (d.width != minSizeX || d.height != minSizeY) {
      minSizeX = d.width;
      minSizeY = d.height;

      getView().setWidth(minSizeX);
      getView().setHeight(minSizeY);

      onSizeChanged(d.width, d.height);
    }
  }

  /** called when the minimum layout size of the panel changes */
  public void onSizeChanged(int newWidth, int newHeight) { }

  public @NotNull ContentPanel createRow() {
    return new ContentPanel(ComponentAnchor.create(this, "||p,||p"));
  }

  @Override
  public int getDesiredHeight() {
    return minSizeY;
  }
}
