/*
 * Implements Observable on one collection the implementer supplies: add and remove go straight to
 * it, and notifyListeners updates each listener in the collection's iteration order.
 */
package unnamed;

import java.util.Collection;

public interface CollectionObservable<T> extends Observable<T> {

    /**
     * Must return the same live collection each time, or added listeners are lost.
     */
    @Cw Collection<Observer<T>> getListeners();

    @Override
    default void addListener(@Cw Observer<T> listener) {
        getListeners().add(listener);
    }

    @Override
    default boolean removeListener(@Cw Observer<T> listener) {
        return getListeners().remove(listener);
    }

    @Override
    default void notifyListeners(T key) {
        for (Observer<T> e : getListeners()) {
            e.update(key);
        }
    }
}
