/*
 * Lays children out row by row in equal cells of maxRowWidth by maxRowHeight. There is an originX
 * gap before and between columns and an originY gap between rows. The column count follows the
 * container's width, and the height follows from that and the child count.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class GridFlowLayout implements LayoutManager {
  private final int pWidth, pHeight, addX, addY, sX, sY;

  public GridFlowLayout(int maxRowWidth, int maxRowHeight, int originX, int originY) {
    pWidth = maxRowWidth;
    pHeight = maxRowHeight;
    addX = originX;
    addY = originY;
    sX = pWidth + addX;
    sY = pHeight + addY;
  }

  @Override
  public void addLayoutComponent(String name, Component comp) { }

  @Override
  public void removeLayoutComponent(Component comp) { }

  @Override
  public @NotNull Dimension preferredLayoutSize(@NotNull Container parent) {
    return new Dimension(parent.getWidth(), computeHeight(columnCount(parent.getWidth()), parent.getComponentCount()));
  }

  @Override
  public @NotNull Dimension minimumLayoutSize(@NotNull Container parent) {
    // The minimum width is a single cell, so the container may shrink to one column.
    return new Dimension(pWidth, computeHeight(columnCount(parent.getWidth()), parent.getComponentCount()));
  }

  @Override
  public void layoutContainer(@NotNull Container parent) {
    if (parent.getWidth() == 0)
      return;
    int childIndex = 0;
    int totalChildren = parent.getComponentCount();
    int columnCount = columnCount(parent.getWidth());
    int rowCount = rowCount(columnCount, totalChildren);
    for (int y = 0; y < rowCount; y++)
      for (int x = 0; x < columnCount; x++) {
        // Example: cells 100 wide with originX 30 give a stride of 130, so a 400-wide parent gets
        // (400 - 30) / 130 = 2 columns at x = 30 and 160.
        parent.getComponent(childIndex++).setBounds(addX + x * sX, y * sY, pWidth, pHeight);
        if (childIndex == totalChildren)
          return;
      }
  }

  @Contract(pure = true)
  private int computeHeight(int cols, int totalChildren) {
    // No gap follows the last row. Five children in 2 columns make 3 rows, and cells 40 high with
    // originY 15 give 3 * 55 - 15 = 150.
    return sY * rowCount(cols, totalChildren) - addY;
  }

  @Contract(pure = true)
  private static int rowCount(int cols, int totalChildren) {
    return (int) Math.ceil(totalChildren / (double) cols);
  }

  @Contract(pure = true)
  private int columnCount(int width) {
    return Math.max((width - addX) / sX, 1);
  }
}
