/*
 * Holds one static WidgetListener list for the program; fireEvent calls onAttach and fireEndEvent
 * calls onDetach on each, in registration order.
 */
package unnamed;

import java.util.LinkedList;

public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    private static final LinkedList<WidgetListener> listeners = new LinkedList<>();

    public static void addListener(final WidgetListener l) {
        listeners.add(l);
    }

    /**
     * Removes only the first matching registration.
     */
    public static void removeListener(final WidgetListener l) {
        listeners.remove(l);
    }

    public static void fireEvent(final Widget w) {
        for (final WidgetListener l : listeners) {
            l.onAttach(w);
        }
    }

    public static void fireEndEvent(final Widget w) {
        for (final WidgetListener l : listeners) {
            l.onDetach(w);
        }
    }
}
