package unnamed;

/**
 * The ISM side's client of the Minecraft side's reposition service ("reposStructure").
 */
public interface ConfigService extends Initializable {

	/**
	 * Drops the structure selected in Minecraft for repositioning or removal.
	 */
	void clearSelection();
}
