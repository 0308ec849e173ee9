package unnamed;

/**
 * Simple key-value interface
 */
public interface KeyValuePair {
    /**
     * Read-only view: there are no setters for the key or the value.
     */
    String getKey();
    String getValue();
}
