/*
 * Callback a ContextMenu runs right after showing itself.
 */
package unnamed;

public interface ShownListener {
    void shown();
}
