/*
 * Answers each MapInfo query by looking up the stored pid in the Projects and SourceSets tables
 * when the getter is called; the pid is the only state, so every getter reflects those tables as
 * they are at the moment of the call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link MapInfo} that reads its fields from {@link Projects}.
 */
public class MapInfoImpl implements MapInfo
{
	protected final int pid;

	public MapInfoImpl(int pid)
	{
		this.pid = pid;
	}

	@Override
	public int getPid()
	{
		return pid;
	}

	@NotNull
	@Override
	public String getUrl()
	{
		return Projects.getName(pid);
	}

	@NotNull
	@Override
	public String getProjectId()
	{
		return Projects.getName(pid);
	}

	@NotNull
	@Override
	public String getProjectName()
	{
		return Projects.getSummary(pid);
	}

	@NotNull
	@Override
	public String getTitle()
	{
		return Projects.getSummary(pid);
	}

	@NotNull
	@Override
	public String[] getTags()
	{
		// The tags are kept as one string per pid and split on the field separator on each call,
		// so every caller gets a new array.
		return SourceSets.tags.get(pid).split(Constants.FIELD_SEPARATOR);
	}

	@NotNull
	@Override
	public Creator getCreator()
	{
		// Two lookups: first from the pid to the creator id, then from the creator id to the
		// creator.
		return Projects.getCreator(Projects.getCreatorId(pid));
	}

	@NotNull
	@Override
	public String getCreatorName()
	{
		return Projects.getCreatorUrl(Projects.getCreatorId(pid));
	}

	@NotNull
	@Override
	public String getName()
	{
		return Projects.getFormattedDate(pid);
	}

	@NotNull
	@Override
	public String getFullName()
	{
		return Projects.getFormattedEndDate(pid);
	}

	@Override
	public boolean isFeatured()
	{
		return SourceSets.dates.get(pid).length() > 6;
	}

	@Override
	public boolean isCollection()
	{
		return Projects.isSet(pid);
	}

	@NotNull
	@Override
	public List<SchematicRef> getSchematics()
	{
		final List<SchematicRef> schematics = new ArrayList<>();
		// Builds a new list on each call, with one SchematicRef per stored entry and in the order
		// of the entries.
		for (final String entry : Projects.getEntries(pid)) {
			schematics.add(new SchematicRef(entry));
		}
		return schematics;
	}

	@NotNull
	@Override
	public String[] getScreenshotUrls()
	{
		return Projects.getThumbnails(pid);
	}
}
