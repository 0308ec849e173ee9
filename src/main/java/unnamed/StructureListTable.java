/*
 * Table of backup entries for a structure list view; it sizes its owner and sorts by the owner's
 * combo box.
 */
package unnamed;

import java.util.List;

class StructureListTable extends CardPageList {

    final StructureListView owner;

    StructureListTable(StructureListView owner, ComponentAnchor anchor, ScrollContainer scroll) {
        super(anchor, scroll);
        this.owner = owner;
    }

    @Override
    public void setContentSize(final int w, final int h) {
        // Width is at least 500, and height adds 185, so content 400 tall gives 585.
        owner.setDimensions(Math.max(w, 500), h + 120 + 65);
    }

    @Cw
    @Override
    public List<BackupEntry> getEntries() {
        // Index 0 sorts by date and any other index by distance. Entries come from the store for
        // the current world save.
        final SortOrder type = (this.owner).sortBox.getSelectedIndex() == 0 ?
            SortOrder.SORT_DATE :
            SortOrder.SORT_DISTANCE;
        final WorldSaveInfo worldSave = ServiceLocator.getGuiService().getSaveInfo();
        final BackupStore provider = ServiceLocator.getStructureManager().getStore(worldSave);
        return provider.findEntries(type, true);
    }

    @Override
    public StructureViewType updateMinimumSize() {
        return owner.type;
    }
}
