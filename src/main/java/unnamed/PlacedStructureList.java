/*
 * Card list for the placed-structures page; its entries follow the owner's filter and sort boxes,
 * and it pushes its size back to the owner.
 */
package unnamed;

import java.util.List;

class PlacedStructureList extends CardPageList {
	final PlacedStructuresPanel owner;

	PlacedStructureList(PlacedStructuresPanel l, ComponentAnchor c, ScrollContainer hp) {
		super(c, hp);
		this.owner = l;
	}

	@Override
	public void setContentSize(final int boxWidth, final int columnCount) {
		// Width is at least 500; height is the second argument plus 185.
		owner.setDimensions(Math.max(boxWidth, 500), columnCount + 185);
	}

	@NotNull
	@Override
	public List<BackupEntry> getEntries() {
		// Filter 0 lists every backup. Otherwise the current world's store is queried, by date for
		// sort 0 and by distance for any other index.
		if (owner.filterBox.getSelectedIndex() == 0) {
			return ServiceLocator.getStructureManager().getBackups();
		} else {
			final SortOrder sort;
			if (owner.sortBox.getSelectedIndex() == 0) {
				sort = SortOrder.SORT_DATE;
			} else {
				sort = SortOrder.SORT_DISTANCE;
			}
			final WorldSaveInfo r = ServiceLocator.getGuiService().getSaveInfo();
			return ServiceLocator.getStructureManager().getStore(r).findEntries(sort, false);
		}
	}
}
