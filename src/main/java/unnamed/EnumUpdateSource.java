/*
 * Maps each enum key to its own collection of argument-less UpdateListeners, stored in a map the
 * implementer supplies. The collection is created lazily by addListener, and notifyListeners calls
 * update only on the given key's listeners.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

public interface EnumUpdateSource<T extends Enum> {

    /**
     * The default LinkedList allows the same listener twice and keeps insertion order; override it
     * to choose another collection.
     */
    default Collection<UpdateListener> createListenerCollection() {
        return new LinkedList<>();
    }

    default void addListener(@Cw T key, @Cw UpdateListener listener) {
        Collection<UpdateListener> listeners = getListenerMap().get(key);
        if (listeners == null) {
            listeners = createListenerCollection();
            getListenerMap().put(key, listeners);
        }
        listeners.add(listener);
    }

    default boolean removeListener(@Cw T key, @Cw UpdateListener listener) {
        Collection<UpdateListener> listeners = getListenerMap().get(key);
        // Keys without a collection report false and the map is left unchanged.
        if (listeners == null) {
            return false;
        }
        return listeners.remove(listener);
    }


    default void notifyListeners(@Cw T key) {
        Collection<UpdateListener> listeners = getListenerMap().get(key);
        // The key has never had a listener, so the call returns at once.
        if (listeners == null) {
            return;
        }
        for (UpdateListener e : listeners) {
            e.update();
        }
    }

    @Cw Map<T, Collection<UpdateListener>> getListenerMap();

}
