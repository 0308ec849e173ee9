/*
 * Keeps a separate listener collection per enum key in a map the implementer supplies. A key's
 * collection is created on its first addListener, and notifyListeners passes the value only to
 * that key's listeners.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

public interface EnumObservable<T extends Enum, E> {

    /**
     * Override this to change the collection type; the default LinkedList keeps duplicates and
     * calls listeners in the order they were added.
     */
    default Collection<Observer<E>> createListenerCollection() {
        return new LinkedList<>();
    }

    default void addListener(@Cw T key, @Cw Observer<E> listener) {
        Collection<Observer<E>> listeners = getListenerMap().get(key);
        if (listeners == null) {
            listeners = createListenerCollection();
            getListenerMap().put(key, listeners);
        }
        listeners.add(listener);
    }

    default boolean removeListener(@Cw T key, @Cw Observer<E> listener) {
        Collection<Observer<E>> listeners = getListenerMap().get(key);
        // A key that never had a listener has no collection, so nothing can be removed.
        if (listeners == null) {
            return false;
        }
        return listeners.remove(listener);
    }


    default void notifyListeners(@Cw T key, @Cw E value) {
        Collection<Observer<E>> listeners = getListenerMap().get(key);
        // No collection for this key means no listeners, so nothing is notified.
        if (listeners == null) {
            return;
        }
        for (Observer<E> e : listeners) {
            e.update(value);
        }
    }

    @Cw Map<T, Collection<Observer<E>>> getListenerMap();

}
