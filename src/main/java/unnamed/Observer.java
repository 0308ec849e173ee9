/*
 * Callback that gets one value each time its source notifies.
 */
package unnamed;

public interface Observer<T> {

    void update(T value);
}
