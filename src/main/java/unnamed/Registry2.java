/*
 * Static list of frames that ComponentPaths searches. register and addInternal both append,
 * duplicates included, and getAll returns the live list, not a copy.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class Registry2 {

  private Registry2() { }

  private static final @NotNull LinkedList<BaseFrame> items = new LinkedList<>();

  public static void register(BaseFrame n) {
    items.add(n);
  }

  static void addInternal(BaseFrame n) {
    items.add(n);
  }

  public static void unregister(BaseFrame n) {
    items.remove(n);
  }

  public @NotNull
  static List<BaseFrame> getAll() {
    return items;
  }
}
