/*
 * Callback for a selected block position and an offset.
 */
package unnamed;

public interface SelectionListener {
	void onSelected(BlockPosition pPos, int pOffset);
}
