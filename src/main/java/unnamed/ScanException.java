package unnamed;

/**
 * A scan of an area of the world that could not be saved.
 */
public class ScanException extends Exception {
}
