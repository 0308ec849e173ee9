/*
 * Abstract panel that shows one page of project entries taken from a mask of project indices,
 * optionally narrowed by a search flag mask, and switches between a compact and an expanded
 * layout. setData stores the masks and builds the first page. refreshPage walks the source, skips
 * matches that belong to earlier pages, builds row panels for the rest and hands them to setItems,
 * which refreshes them and rebuilds the layout through applyExpanded. buildPager must run before
 * refreshPage, since it creates the buttons and label that refreshPage updates. Subclasses supply
 * content sizing and the row count.
 */
package unnamed;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public abstract class PagedListPanel extends ContentPanel {
    protected final ScrollContainer container;
    @NotNull
    private final ProjectListLayout layout2;
    @NotNull
    private final Option<Boolean> expandedProperty;
    private final boolean fitToContent;
    /**
     * Null means no search; otherwise it holds one 0/1 flag per source slot, with 1 marking a
     * visible entry.
     */
    @Nullable
    protected BitMask filter;
    protected TextButton prevButton, nextButton;
    protected TextAreaField pageLabel;
    protected int pageIndex;
    protected int pageSize;
    private List<PageItem> items;
    /**
     * Each slot holds a project index passed to the row panels.
     */
    private BitMask source;
    /**
     * Optional; a slot holding 1 marks the source entry at the same position as a favorite.
     */
    private BitMask favorites;
    private String searchText;
    private int lastWidth, lastHeight;
    /**
     * Passed to the layout; refreshPage sets it to the number of favorites on the page.
     */
    private int columns;
    private int lastBoundsWidth;
    private boolean expanded;
    private boolean actionable = true;

    public PagedListPanel(@NotNull ComponentAnchor anchor, ScrollContainer container, @NotNull Option<Boolean> expandedOption, boolean fit) {
        super(anchor, UiTheme.getTextColor());

        this.container = container;
        // Caps the scroll container's size for every panel built on this class.
        this.container.setMaximumSize(new Dimension(2000, 40000));

        this.expandedProperty = expandedOption;
        // The starting state comes from the option, and applyExpanded writes each change back to
        // it.
        this.expanded = expandedOption.getValue();
        this.layout2 = new ProjectListLayout(expanded);
        this.fitToContent = fit;

        setLayout(layout2);
    }

    public void setData(BitMask source, BitMask favorites) {
        this.source = source;
        this.favorites = favorites;

        // Page size is read from the setting each time new data arrives, and the view returns to
        // the first page.
        this.pageSize = Settings2.resQuantity.getValue();
        this.pageIndex = 0;

        refreshPage();
    }

    public void setItems(@NotNull List<PageItem> items, int columns) {
        this.items = items;
        this.columns = columns;

        // Each item's refresh is submitted to the batch; items are laid out through applyExpanded
        // before finish is called.
        TaskBatch batch = new TaskBatch("str-loader", 7);
        for (PageItem item : items) {
            batch.submit(item::refresh);
        }

        applyExpanded(expanded);
        batch.finish();
    }

    /**
     * Shows the projects with the given ids all on one page, as on the page of their creator (whose menu entry the
     * cards leave out).
     */
    public void setItems(@NotNull int[] pids, int columns) {
        List<PageItem> rows = new LinkedList<>();
        for (int pid : pids) {
            // Projects with flag 1 get a schematic panel; every other project gets a plain row.
            rows.add(Projects.getFlag(pid) == 1 ? new SchematicInfoPanel(pid, true) : new PlainItemRow(pid, true));
        }
        setItems(rows, columns);
    }

    private void updateExpanded(boolean value) {
        // Skips a rebuild when the requested state is already shown.
        if (value == expanded) return;

        applyExpanded(value);
    }

    private void applyExpanded(boolean expand) {
        // Auto-scroll stays off while children are removed and re-added, and is switched back on
        // only after pending events have run.
        container.setAutoScroll(false);

        this.expanded = expand;
        expandedProperty.setValue(expanded);
        // Clears the children before the layout state changes, so the new layout starts from an
        // empty panel.
        removeAllChildren();
        layout2.setLayoutState(columns, expand);
        ViewUpdater.setContext(this, getRowCount(), fitToContent);

        if (expanded) {
            for (PageItem i : items) {
                i.onExpand();
            }
        } else {
            for (PageItem i : items) {
                i.onCollapse();
            }
        }
        relayout();

        // A new item set gets the current search text again, so an active search still applies
        // after a rebuild.
        if (filter != null) {
            for (PageItem i : items) {
                i.onSearch(searchText);
            }
        }

        onItemsChanged(items);

        SwingUtilities.invokeLater(() -> {
            container.setAutoScroll(true);

            repaint();
        });
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The minimum size is recomputed only when the width changes; a height change alone does
        // not trigger it.
        if (width != lastBoundsWidth) {
            lastBoundsWidth = width;
            updateMinimumSize();
        }
    }

    private void updateMinimumSize() {
        Dimension d = layout2.minimumLayoutSize(this);
        // Pushes a new height and content size only when the layout's minimum size has changed.
        if (d.width != lastWidth || d.height != lastHeight) {
            lastWidth = d.width;
            lastHeight = d.height;
            if (getView() != null) {
                getView().setHeight(lastHeight);
            }
            setContentSize(d.width, d.height);
        }
    }

    /**
     * Unlike updateMinimumSize, this always pushes the current minimum size, even when it is
     * unchanged.
     */
    public void relayout() {
        Dimension d = layout2.minimumLayoutSize(this);
        lastWidth = d.width;
        lastHeight = d.height;
        if (getView() != null) {
            getView().setHeight(lastHeight);
        }
        setContentSize(d.width, d.height);
    }

    protected abstract void setContentSize(int width, int height);

    protected abstract int getRowCount();

    @Override
    public void updateSize() {

    }

    public void buildToggles(@NotNull ComponentAnchor anchor) {
        ButtonGroup group = new ButtonGroup();

        BoundRadioButton comp = new PrimaryToggleButton(this, anchor, group);
        comp.setIcon(Widgets.minimalDarkIcon);
        comp.setSelectedIcon(Widgets.minimalIcon);
        comp.setRolloverIcon(Widgets.circleIcon);
        comp.setDisabledIcon(Widgets.minimalDarkIcon);
        comp.setDisabledSelectedIcon(Widgets.minimalMutedIcon);
        comp.setSelected(!expanded);
        // The item listener calls updateExpanded, which does nothing when the compact state is
        // already active.
        comp.addItemListener(l -> updateExpanded(false));

        BoundRadioButton comp2 = new SecondaryToggleButton(this, ComponentAnchor.create("][p<5>,||<>p<>", comp), group);
        comp2.setIcon(Widgets.detailDarkIcon);
        comp2.setSelectedIcon(Widgets.detailIcon);
        comp2.setRolloverIcon(Widgets.circleHoverIcon);
        comp2.setDisabledIcon(Widgets.detailDarkIcon);
        comp2.setDisabledSelectedIcon(Widgets.detailMutedIcon);
        comp2.setSelected(expanded);
        comp2.addItemListener(l -> updateExpanded(true));

        for (
                BoundRadioButton button :
                new BoundRadioButton[]{comp, comp2}) {
            button.setBorder(new EmptyBorder(0, 0, 0, 0));
        }
    }

    public void buildPager(@NotNull ComponentAnchor anchor) {
        pageLabel = new TextAreaField(anchor);

        prevButton = new TextButton(ComponentAnchor.create("][p,||p", pageLabel), Widgets.arrowMutedIcon, Widgets.circleArrowMutedIcon, Widgets.arrowLightIcon).withActionListener(l -> {
            // No lower bound is checked here; refreshPage disables this button on the first page.
            pageIndex--;
            refreshPage();
        });
        prevButton.setDisabledIcon(Widgets.arrowDarkHoverIcon);
        nextButton = new TextButton(ComponentAnchor.create("[]p,||p", pageLabel), Widgets.arrowGreyIcon, Widgets.circleArrowIcon, Widgets.arrowIcon).withActionListener(l -> {
            pageIndex++;
            refreshPage();
        });
        nextButton.setDisabledIcon(Widgets.arrowDarkIcon);
    }

    public void refreshPage() {
        // skip counts the matching entries that belong to earlier pages; for example, page 2 with
        // size 10 skips the first 20 matches.
        int i = 0, fav = 0, skip = pageIndex * pageSize;
        LinkedList<PageItem> pageItems = new LinkedList<>();
        while (i < source.size() && pageItems.size() < pageSize) {
            // skip is decremented only for entries that pass the filter, so filtered-out entries
            // never use up page slots.
            if ((filter == null || filter.get(i) == 1) && skip-- <= 0) {
                int idx = i;
                int qty = source.get(idx);

                boolean isFavorite = favorites != null && favorites.get(idx) == 1;
                if (isFavorite) {
                    fav++;
                }

                // favorites are always shown in the compact row
                int category = isFavorite ? 2 : Projects.getFlag(qty);
                if (category == 0) {
                    pageItems.add(new PlainItemRow(qty, false));
                } else if (category == 1) {
                    pageItems.add(new SchematicInfoPanel(qty, false));
                } else {
                    pageItems.add(new ItemInfoPanel(qty));
                }
            }
            i++;
        }

        setItems(pageItems, fav);

        // sum is the number of matching entries across all of source, not just this page.
        int sum = 0;
        if (filter == null) {
            sum = source.size();
        } else {
            for (i = 0; i < filter.size(); i++) {
                sum += filter.get(i) == 1 ? 1 : 0;
            }
        }
        if (sum == 0) {
            onNoItems();
        } else {
            onItems();
        }
        onItemsChanged(pageItems);
        prevButton.setEnabled(pageIndex != 0);
        // Enabled while matches remain after this page; for example, with sum 25 and size 10, page
        // index 1 gives 20 < 25 so it is enabled, and page index 2 gives 30 so it is disabled.
        nextButton.setEnabled(((pageIndex + 1) * pageSize < sum));

        // Rounds up, so 25 matches at 10 per page give 3 pages.
        int pageLim = (int) Math.ceil((double) sum / pageSize);
        pageLabel.setRawText(Translations.translateFormat("te.page", pageIndex + 1, pageLim));

        container.layoutChildren();
        // Scrolling is queued until after the children have been laid out.
        SwingUtilities.invokeLater(container::scrollToTop);
    }

    protected void onNoItems() {
        // NO-OP
    }

    protected void onItems() {
        // NO-OP
    }

    protected void onItemsChanged(List<PageItem> items) {
        // NO-OP
    }

    public boolean applySearch(@NotNull String text) {
        // Keeps the previous mask, or source when there was no filter, for comparison.
        BitMask base = filter == null ? source : filter;

        // Always filters the full source, not the previous results, so a longer term does not
        // narrow the earlier matches step by step.
        filter = CreatorFilter.filter(text, source);

        // True when the new mask differs from the previous one, so the caller can tell whether the
        // page needs rebuilding.
        return !filter.equals(base);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public List<PageItem> getItems() {
        return items;
    }

    public BitMask getSource() {
        return source;
    }

    public void clearFilter() {
        // The next refreshPage then shows every source entry.
        this.filter = null;
    }

    public boolean isActionable() {
        return actionable;
    }

    public void setActionable(boolean actionable) {
        this.actionable = actionable;
    }
}
