/*
 * Stores only the creator id; every getter looks its value up in Projects or CreatorSets on each
 * call, so nothing is cached. Each total feeds the pids from getItems into the matching Projects
 * sum.
 */
package unnamed;

import javax.swing.ImageIcon;

/**
 * A {@link Creator} that reads its fields from {@link Projects}.
 */
public class CreatorImpl implements Creator
{
	private final int id;

	public CreatorImpl(int id)
	{
		this.id = id;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@NotNull
	@Override
	public String getName()
	{
		return Projects.getCreatorUrl(id);
	}

	@NotNull
	@Override
	public String getMemberId()
	{
		return Projects.getProjectUrl(id);
	}

	@NotNull
	@Override
	public String getDescription()
	{
		return CreatorSets.descriptions.get(id);
	}

	@Override
	public int getLevel()
	{
		return Projects.getLevel(id);
	}

	@Override
	public int getSubscribers()
	{
		return CreatorSets.subscribers.get(id);
	}

	@NotNull
	@Override
	public int[] getItems()
	{
		return Projects.getImageUrls(id);
	}

	/** the database holds no avatars */
	@NotNull
	@Override
	public ImageIcon getIcon()
	{
		// Every creator returns this one shared icon.
		return Projects.defaultAvatar;
	}

	@Override
	public int getTotalBlocks()
	{
		// Each total calls getItems anew, so reading all six totals fetches the item list six
		// times.
		return Projects.totalPoints(getItems());
	}

	@Override
	public int getTotalDownloads()
	{
		return Projects.sumCounter0(getItems());
	}

	@Override
	public int getTotalViews()
	{
		return Projects.sumCounter1(getItems());
	}

	@Override
	public int getTotalFavorites()
	{
		return Projects.sumCounter2(getItems());
	}

	@Override
	public int getTotalDiamonds()
	{
		return Projects.sumCounter3(getItems());
	}

	@Override
	public int getTotalComments()
	{
		return Projects.sumCounter4(getItems());
	}
}
