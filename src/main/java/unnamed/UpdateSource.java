/*
 * Contract for adding, removing and notifying argument-less UpdateListeners.
 */
package unnamed;

public interface UpdateSource {

    void addListener(@Cw UpdateListener listener);

    boolean removeListener(@Cw UpdateListener listener);

    void notifyListeners();

}
