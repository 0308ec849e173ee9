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
        owner.setContentSize(Math.max(w, 500), h + 120 + 65);
    }

    @Cw
    @Override
    public List<BackupEntry> getItems() {
        final SortType type = (this.owner).sortBox.getSelectedIndex() == 0 ?
            SortType.SORT_DATE :
            SortType.SORT_DISTANCE;
        final WorldSaveInfo worldSave = ServiceLocator.getGuiService().getFile();
        final BackupProvider provider = ServiceLocator.getCacheManager().getMap(worldSave);
        return provider.sort(type, true);
    }

    @Override
    public StructureViewType getType() {
        return owner.type;
    }
}
