/*
 * Item table for the creator page; it is pinned below the header and grows the page to fit.
 */
package unnamed;

class CreatorDetailTable extends PagedListPanel {

    final CreatorDetailPage owner;

    CreatorDetailTable(CreatorDetailPage owner, ComponentAnchor anchor, ScrollContainer scroll, Option lastOption, boolean removeEnabled) {
        super(anchor, scroll, lastOption, removeEnabled);
        this.owner = owner;
    }

    @Override
    public void setContentSize(final int w, final int h) {
        // Page width is at least 740, and height adds headerHeight plus 460. For example, content
        // 500 tall with a header of 200 gives 1160.
        StructureViewManager.creatorDetailPage.setDimensions(Math.max(740, w), h + this.owner.headerHeight + 120 + 340);
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        super.setBounds(x, this.owner.headerHeight + 120 + 285, width, height);
    }
}
