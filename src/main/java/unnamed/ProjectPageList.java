/*
 * Pages the clipboard manager's local entries into PlacedStructurePanel items, using a search mask
 * that matches file names, ignoring case. Unlike CardPageList, refreshPage first copies the
 * matching entries into a list, so each page is a direct slice of that list. applySearch and
 * refreshPage both read getLocals and index the mask by position, so the list must keep its order
 * between them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

public abstract class ProjectPageList extends PagedListPanel {

  protected ProjectPageList(@NotNull final ComponentAnchor layout,
      final ScrollContainer container) {
    super(layout, container, Settings2.viewLocals, true);
    pageSize = Settings2.resQuantity.getValue();
  }

  @Override
  public void refreshPage() {
    final List<LocalInfo> locals = ServiceLocator.getClipboardManager()
        .getLocals();
    final List<LocalInfo> entries = new ArrayList<>();
    for (int i = 0; i < locals.size(); i++) {
      // A null filter means no search has run, so every local entry is kept.
      if (filter == null || filter.get(i) == 1) {
        entries.add(locals.get(i));
      }
    }
    prevButton.setEnabled(pageIndex != 0);
    nextButton.setEnabled((pageIndex + 1) * pageSize < entries.size());
    final LinkedList<PageItem> items = new LinkedList<>();
    // The slice starts at pageIndex * pageSize. Page index 2 with size 10 and 25 matches yields
    // entries 20 to 24.
    for (int i = 0; pageIndex * pageSize + i < entries.size()
        && items.size() < pageSize; i++) {
      items.add(new PlacedStructurePanel(entries.get(pageIndex * pageSize + i)));
    }

    setItems(items, 0);
    pageLabel.setRawText(Translations.translateFormat("te.page", pageIndex + 1,
        (int) Math.ceil((double) entries.size() / pageSize)));

    container.layoutChildren();
    SwingUtilities.invokeLater(container::scrollToTop);
  }

  @Override
  public boolean applySearch(@NotNull final String text) {
    final boolean needRefresh = filter != null;
    final BitMask oldFilter = filter;
    final List<LocalInfo> entries = ServiceLocator.getClipboardManager()
        .getLocals();
    filter = new BitMask(entries.size(), 1);
    final String query = text.toLowerCase();
    int index = 0;
    for (final LocalInfo entry : entries) {
      final String filename = entry.getFileName().toLowerCase();
      final boolean accepted = filename.contains(query);
      filter.set(index, accepted ? 1 : 0);
      index++;
    }
    // A first search returns true only if some entry is hidden; a repeat search returns true when
    // the mask differs from the previous one.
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

}
