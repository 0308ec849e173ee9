/*
 * Pages the backup entries a subclass supplies into SchematicCard items, applying the search mask
 * built by applySearch. applySearch marks each entry whose structure name or folder name contains
 * the query, ignoring case, and reports whether the visible set changed. refreshPage counts the
 * marked entries, skips those on earlier pages and builds at most pageSize cards. Both methods
 * index the mask by list position, so getEntries must return the same entries in the same order
 * between a search and the next refresh.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

public abstract class CardPageList extends PagedListPanel {

  protected CardPageList(@NotNull final ComponentAnchor layout,
      final ScrollContainer container) {
    super(layout, container, Settings2.viewAdded, true);
    pageSize = Settings2.resQuantity.getValue();
  }

  @Override
  public void refreshPage() {
    final List<BackupEntry> entries = getEntries();
    int total = 0;
    // A null filter means no search has run yet, so every entry counts as a match.
    for (int i = 0; i < entries.size(); i++) {
      if (filter == null || filter.get(i) == 1) {
        total++;
      }
    }
    prevButton.setEnabled(pageIndex != 0);
    // With pageSize 10 and total 25, page index 1 gives 20 < 25, so next stays enabled; with total
    // 20 it is disabled.
    nextButton.setEnabled((pageIndex + 1) * pageSize < total);
    final LinkedList<PageItem> items = new LinkedList<>();
    int matched = 0;
    for (int i = 0; i < entries.size() && items.size() < pageSize; i++) {
      if (filter == null || filter.get(i) == 1) {
        // Matches before pageIndex * pageSize are counted but skipped, so page index 2 with size
        // 10 starts at the 21st match.
        if (matched >= pageIndex * pageSize) {
          items.add(new SchematicCard(entries.get(i), updateMinimumSize()));
        }
        matched++;
      }
    }

    setItems(items, 0);
    // The page count rounds up: 25 matches at 10 per page gives 3.
    pageLabel.setRawText(Translations.translateFormat("te.page", pageIndex + 1,
        (int) Math.ceil((double) total / pageSize)));

    container.layoutChildren();
    // The scroll is queued on the event thread so it runs after the current event has finished.
    SwingUtilities.invokeLater(container::scrollToTop);
  }

  @Override
  public boolean applySearch(@NotNull final String text) {
    final boolean needRefresh = filter != null;
    final BitMask oldFilter = filter;
    final List<BackupEntry> entries = getEntries();
    filter = new BitMask(entries.size(), 1);
    final String query = text.toLowerCase();
    int index = 0;
    for (final BackupEntry entry : entries) {
      final boolean accepted = entry.getStructureName().toLowerCase().contains(query)
          || entry.getFolderName().toLowerCase().contains(query);
      filter.set(index, accepted ? 1 : 0);
      index++;
    }
    // A first search returns true only when some entry is hidden, because a mask that accepts
    // every entry leaves the page unchanged; an empty query matches everything.
    if (needRefresh) {
      return !filter.equals(oldFilter);
    } else {
      for (int i = 0; i < entries.size(); i++) {
        if (filter.get(i) == 0) {
          return true;
        }
      }
      return false;
    }
  }

  @NotNull
  protected abstract List<BackupEntry> getEntries();

  @Override
  public int getRowCount() {
    return 0;
  }

  /**
   * The returned type is passed to every card, and TYPE_PLACED makes SchematicCard add a more
   * button.
   */
  public StructureViewType updateMinimumSize() {
    return StructureViewType.TYPE_PLACED;
  }

}
