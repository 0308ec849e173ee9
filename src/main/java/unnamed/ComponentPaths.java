/*
 * Resolves slash-separated name paths to widgets. findComponent picks a ready registered frame by
 * the first segment and hands the rest to findIn, which demands exactly one match from findAll's
 * level-by-level name search. The other methods walk the same child tree to print names or
 * class-tagged paths, listing children before their parent.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Looks up the child components of a {@link BundleSource} by slash-separated name paths, e.g. Outer/Inner/Sensor.
 * To look up a component, call {@link #findComponent(String, Class)}.
 */
public final class ComponentPaths {
  private ComponentPaths() { }

  public static Widget findComponent(String path, @Nullable Class<?> type) {
    String[] names = path.split("/");

    // Frames are tried in registration order, and the first ready frame with a matching name is
    // used even if its subtree holds no match.
    for (BaseFrame f : Registry2.getAll()) {
      if (f.isReady() && names[0].equals(f.getName()))
        return findIn(f, path.substring(path.indexOf('/') + 1), type);
    }

    String info = " and " + (type == null ? "any class" : "class: " + type.getName());
    throw new IllegalArgumentException("no matching component for path: " + path +  info);
  }


  public static Widget findIn(@NotNull BundleSource n, @NotNull String request, @Nullable Class<?> type) {
    HashSet<Widget> results = findAll(n, request, type);

    String info = "";
    // The type note is built only for the error messages, when there are zero or several matches.
    if (results.size() != 1) {
      info = " and " + (type == null ? "any class" : "class: " + type.getName());
      if (results.size() > 1)
        throw new IllegalArgumentException("multiple matching components for path: " + request + info);
    }

    Iterator<Widget> iterator = results.iterator();
    if (iterator.hasNext())
      return iterator.next();
    throw new IllegalArgumentException("no matching component for path: " + request + info);
  }

  public static @NotNull HashSet<Widget> findAll(@NotNull BundleSource n, String request, Class<?> type) {
    HashSet<Widget> results = new HashSet<>();
    // An empty request or "/" means the root itself, which is returned without the type check.
    if (request.isEmpty() || request.equals("/")) {
      results.add(n);
      return results;
    }
    // needsCheck holds the widgets at the current depth. For "Outer/Inner", the first pass keeps
    // children named Outer and gathers their children, and the second pass keeps those named
    // Inner.
    HashSet<Widget> needsCheck = new HashSet<>(n.getChildren());
    // String.split drops trailing empty segments, so "A/" searches the same as "A".
    String[] path = request.split("/");

    for (int i = 0; i < path.length; i++) {
      HashSet<Widget> nextCheck = new HashSet<>();

      for (Widget child : needsCheck) {
        // Unnamed widgets can never match a segment.
        if (child.getName() == null)
          continue;

        if (child.getName().equals(path[i])) {
          if (i == path.length - 1) {
            if (isInstance(type, child))
              results.add(child);
          } else {
            // A widget that matches an inner segment but is not a container ends that branch.
            if (child instanceof BundleSource) {
              BundleSource b = (BundleSource) child;
              nextCheck.addAll(b.getChildren());
            }
          }
        }
      }
      needsCheck = nextCheck;
    }

    return results;
  }

  /**
   * A null type accepts any class.
   */
  public static boolean isInstance(@Nullable Class<?> type, @NotNull Object child) {
    return type == null || type.isAssignableFrom(child.getClass());
  }

  public static void printTree(@NotNull BundleSource n) {
    List<String> all = ComponentPaths.listPaths(n);
    StringBuilder b = new StringBuilder();
    for (String s : all) {
      b.append(s).append(Lines.NEWLINE);
    }
    System.out.println(b);
  }

  public static @NotNull LinkedList<String> listPaths(@NotNull BundleSource n) {
    LinkedList<String> path = new LinkedList<>();
    collectNames(n, path);

    return path;
  }

  /**
   * Adds only bare names, not paths, in post-order: a container's children come before the
   * container, and the root passed in is never added.
   */
  public static void collectNames(@NotNull BundleSource n, @NotNull List<String> currentPath) {
    for (Widget child : n.getChildren()) {
      if (child instanceof BundleSource)
        collectNames((BundleSource) child, currentPath);
      currentPath.add(child.getName());
    }
  }

  public static void printPaths(@NotNull BundleSource n) {
    List<String> all = ComponentPaths.listFullPaths(n);
    StringBuilder b = new StringBuilder();
    for (String s : all) {
      b.append(s).append(Lines.NEWLINE);
    }
    System.out.println(b);
  }

  public static @NotNull List<String> listFullPaths(@NotNull BundleSource n) {
    LinkedList<String> paths = new LinkedList<>();
    collectPaths(n, paths, n.getName() + '/');
    return paths;
  }

  /**
   * Note: {@code current} is expected to end with the path delimiter
   */
  public static void collectPaths(Widget node, @NotNull List<String> paths, String current) {
    if (node instanceof BundleSource) {
      for (Widget child : ((BundleSource) node).getChildren()) {
        String childName = child.getName();
        // For root R with child A, the child's prefix is "R/A/". This gives an entry like "R/A/
        // (pkg.Button)" before the root's own "R/ (pkg.Panel)".
        collectPaths(child, paths, current + childName + '/');
      }
    }
    String desc = describeClass(node.getClass());
    paths.add(current + desc);
  }

  public static String describeClass(Class<?> cls) {
    return " (" + cls.getName() + ')';
  }
}
