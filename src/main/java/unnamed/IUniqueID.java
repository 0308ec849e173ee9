package unnamed;

/**
 * A key with a unique id.
 */
public interface IUniqueID<T>
extends MeasuredKey<T> {}
