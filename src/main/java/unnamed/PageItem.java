/*
 * Callbacks an entry in a paged list receives: new search text, refresh, and expand or collapse.
 */
package unnamed;

public interface PageItem {
    void onSearch(@NotNull String text);

    void refresh();

    void onExpand();

    void onCollapse();
}
