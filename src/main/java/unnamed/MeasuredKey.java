package unnamed;

/**
 * A key whose id is of type {@code T}.
 */
public interface MeasuredKey<T>
extends UniqueKey<T> {}
