/*
 * Contract for one listener list; CollectionObservable supplies default bodies.
 */
package unnamed;

public interface Observable<T> {

    void addListener(Observer<T> listener);

    boolean removeListener(Observer<T> listener);

    void notifyListeners(T key);
}
