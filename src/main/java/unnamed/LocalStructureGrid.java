/*
 * Page list whose content size is passed to the owning panel with 485 added to the height, and
 * whose row count is always zero.
 */
package unnamed;

class LocalStructureGrid extends ProjectPageList {
    final LocalStructuresPanel panel;

    LocalStructureGrid(LocalStructuresPanel owner, ComponentAnchor anchor, ScrollContainer container) {
        super(anchor, container);
        panel = owner;
    }

    @Override
    public void setContentSize(int width, int height) {
        panel.setDimensions(width, height + 485);
    }

    @Override
    public int getRowCount() {
        return 0;
    }
}
