/*
 * Argument-less callback run each time its source notifies.
 */
package unnamed;

public interface UpdateListener {

    void update();
}
