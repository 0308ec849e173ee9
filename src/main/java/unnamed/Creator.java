package unnamed;

import javax.swing.ImageIcon;

/**
 * A creator (Planet Minecraft member) of the project database.
 */
public interface Creator
{
	int getId();

	@NotNull
	String getName();

	/** the member's url name on Planet Minecraft */
	@NotNull
	String getMemberId();

	@NotNull
	String getDescription();

	int getLevel();

	int getSubscribers();

	/** the pids of the creator's projects */
	@NotNull
	int[] getItems();

	@NotNull
	ImageIcon getIcon();

	int getTotalBlocks();

	int getTotalDownloads();

	int getTotalViews();

	int getTotalFavorites();

	int getTotalDiamonds();

	int getTotalComments();
}
