package unnamed;

/**
 * Interface for keys using strings as keys
 */
public interface IdentifiedKey
extends MeasuredKey<String> {}
