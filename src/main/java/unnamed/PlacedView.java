package unnamed;

/**
 * A page that works on one placed or chosen structure, which the Minecraft side can take back.
 */
public interface PlacedView {

	/** Forgets the structure the page shows */
	void clearStructure();
}
