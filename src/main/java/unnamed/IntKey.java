package unnamed;

/**
 * Interface for keys using integers as keys
 */
public interface IntKey
extends MeasuredKey<Integer> {

	/**
	 * Narrows the UID to Integer. DataViewKey returns its int id here.
	 */
	@Override
	Integer getUID();
}
