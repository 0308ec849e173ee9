/*
 * Static list of ContextMenus, each added by its own constructor; both refresh methods
 * re-translate every listed menu's items in insertion order.
 */
package unnamed;

import java.util.ArrayList;

public final class PopupRegistry {
    private PopupRegistry() {
    }

    @NotNull
    private static final ArrayList<ContextMenu> popups = new ArrayList<>();

    public static void refreshAll() {
        for (int i = 0; i < popups.size(); ++i) {
            popups.get(i).refreshItems();
        }
    }

    public static void refreshAllPopups() {
        for (int i = 0; i < popups.size(); ++i) {
            popups.get(i).refreshItems();
        }
    }

    public static void addPopup(final ContextMenu popup) {
        popups.add(popup);
    }

    public static void removePopup(final ContextMenu popup) {
        popups.remove(popup);
    }
}
