package unnamed;

/**
 * A paged list panel that resizes its enclosing container instead of itself and reports no rows of
 * its own.
 */
final class ResultsPanel extends PagedListPanel {
    final LayerContainer container;
    final int minWidth;

    ResultsPanel(ComponentAnchor parentBounds, ScrollContainer parent, Option s, boolean pageActionable, LayerContainer container, int minWidth) {
        super(parentBounds, parent, s, pageActionable);
        this.container = container;
        this.minWidth = minWidth;
    }

    @Override
    public void setContentSize(int width, int height) {
        // Widens to at least minWidth and adds 170 to the height; for example, width 400 with
        // minWidth 600 and height 300 gives 600 by 470.
        container.setDimensions(Math.max(width, minWidth), height + 170);
    }

    @Override
    public int getRowCount() {
        return 0;
    }
}
