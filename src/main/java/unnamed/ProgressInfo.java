package unnamed;

import java.io.Serializable;

/**
 * Progress of a structure placement, sent from the Minecraft side to the ISM side.
 */
public interface ProgressInfo extends Serializable {

	@NotNull
	PlaceState[] getStates();

	int getMaxBlocks();

	int getMaxLights();

	int getMaxChunks();

	int getMaxEntities();

	int getCurrentBlocks();

	int getCurrentLights();

	int getCurrentChunks();

	int getCurrentEntities();
}
