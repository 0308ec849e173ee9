package unnamed;

/**
 * An interface for consuming events.
 * 
 *
 */
public interface EventHandler<E> {

	/**
	 * Called with each event the handler is registered for.
	 */
	void action(E event);

}
