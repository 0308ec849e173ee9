package unnamed;

import java.util.List;

/**
 * A project of the project database.
 */
public interface MapInfo
{
	int getPid();

	/** the url name (slug) of the project */
	@NotNull
	String getUrl();

	/** the id of the project page on Planet Minecraft */
	@NotNull
	String getProjectId();

	@NotNull
	String getProjectName();

	@NotNull
	String getTitle();

	@NotNull
	String[] getTags();

	@NotNull
	Creator getCreator();

	@NotNull
	String getCreatorName();

	/** the date of the post */
	@NotNull
	String getName();

	/** the date of the last update */
	@NotNull
	String getFullName();

	/** whether the project was updated after its post */
	boolean isFeatured();

	boolean isCollection();

	@NotNull
	List<SchematicRef> getSchematics();

	@NotNull
	String[] getScreenshotUrls();
}
