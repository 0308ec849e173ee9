package unnamed;

/**
 * Converts an input (e.g. a fetched stream) into a result; it may fail with any exception.
 */
@FunctionalInterface
public interface Reader<I, R> {

	R apply(I input) throws Exception;
}
