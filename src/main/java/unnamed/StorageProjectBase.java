/*
 * Holds the final metadata of a stored project: date added, owning repository, tags, url, title
 * and pid. It is built either from a MapInfo entry, which stamps the current time as date added,
 * or from a JSON tag written by toTag with the same ProjectField keys. downloadArchive fetches the
 * project's zip archive, extracts it, removes the zip and hands the extracted names to the
 * subclass's loadStructures. loadSchematic reads one extracted file, adds its block count to the
 * task and passes the result to addStructure. Equality and hashing use pid, tags, url and title,
 * not the repository or date.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import org.json.simple.JSONObject;

public abstract class StorageProjectBase implements StructureHandle, Displayable
{
	@NotNull
	private final Date dateAdded;

	@NotNull
	private final StructureRepository creator;
	@NotNull
	private final String[] tags;
	@NotNull
	private final String url;
	@NotNull
	private final String title;

	private final int pid;

	protected StorageProjectBase(@NotNull final StructureRepository creator, @NotNull final MapInfo entry)
	{
		this.dateAdded = new Date();
		this.creator = creator;
		this.tags = entry.getTags();
		this.url = entry.getUrl();
		this.title = entry.getTitle();
		this.pid = entry.getPid();
	}

	protected StorageProjectBase(@NotNull final StructureRepository creator, @NotNull final JSONObject tag) throws StorageException
	{
		this.creator = creator;
		// These TagReader reads and the pid check below are the calls through which the
		// constructor's StorageException can arise.
		this.dateAdded = TagReader.getDate(tag, ProjectField.DATE_ADDED);
		this.tags = TagReader.getStringArray(tag, ProjectField.TAGS);
		this.url = TagReader.getString(tag, ProjectField.URL);
		this.title = TagReader.getString(tag, ProjectField.TITLE);
		this.pid = Projects.verifyProjectId(url, TagReader.getInt(tag, ProjectField.PID));
	}

	@Override
	public boolean equals(final Object o)
	{
		if(this == o) return true;
		if(o == null || getClass()!=o.getClass()) return false;
		final StorageProjectBase thing = (StorageProjectBase)o;
		return pid==thing.pid && Arrays.equals(tags, thing.tags) && url.equals(thing.url) && title.equals(thing.title);
	}

	@Override
	public int hashCode()
	{
		final int hash = Objects.hash(url, title, pid);
		// Tags are mixed in with Arrays.hashCode, so arrays with equal contents hash alike,
		// matching Arrays.equals in equals.
		return 31*hash+Arrays.hashCode(tags);
	}

	@Override
	public String toString()
	{
		return "StorageProjectBase{"+"mCreator="+creator.getName()+", mTags="+Arrays.toString(tags)+", mURL='"+url+'\''
				+", mTitle='"+title+'\''+", mPID="+pid+'}';
	}

	public Pair<String, String> getPidPair()
	{
		final String url = PmcUtils.projectUrl + Projects.getName(pid);
		// The file name is the part of the url after its last slash, passed through
		// Validator.toFileName.
		final String name = Validator.toFileName(url.substring(url.lastIndexOf('/')+1));
		return new Pair<>(url, name);
	}

	protected void downloadArchive(@NotNull final TrackableProject task, @NotNull final String lastImage, @NotNull final String structureDir, @NotNull final Set<String> blacklist)
			throws StorageException
	{
		final var structureFolder = new File(UiTheme.getWorkingDirectory(), Paths.STRUCTURES_DIR);
		// the archive is named after the image name without its last two characters
		final var imageName = lastImage.substring(0, lastImage.length()-2);
		final var archiveFile = new File(structureFolder, Validator.toSafeName(imageName)+".zip");
		StorageUtils.downloadTo(task, archiveFile, StorageUtils.toUrl("https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/"+imageName+".zip"));
		// A trailing ".z" is removed from the target folder name, so "castle.z" extracts into
		// "castle".
		final var dir = structureDir.endsWith(".z") ? structureDir.substring(0, structureDir.length()-2) : structureDir;
		final var loaded = SchematicDownloader.extractSchematics(new File(structureFolder, dir), archiveFile);
		try
		{
			// Failing to remove the zip is only logged, and loading still continues.
			Files.deleteIfExists(archiveFile.toPath());
		}
		catch(final IOException e)
		{
			ServiceLocator.getCacheManager().logError(e);
		}
		loadStructures(task, loaded, new File(structureFolder, dir), blacklist);
	}

	protected abstract void loadStructures(@NotNull final TrackableProject task, @NotNull final Set<String> loaded, @NotNull final File structureDir, @NotNull final Set<String> blacklist)
			throws StorageException;

	protected abstract void addStructure(@NotNull final StorageStructure structure);

	protected void loadSchematic(@NotNull final TrackableProject task, @NotNull final File structureDir, @NotNull final String structureName) throws StorageException
	{
		// Reads structureName plus ".schematic" inside structureDir.
		final var file = new File(structureDir, structureName+".schematic");
		final var info = SchematicFiles.readSchematic(file);
		task.addBlocks(info.getBlockCount());
		addStructure(new StorageStructure(this, info, file, structureName));
	}

	@NotNull
	@Override
	public String[] getAliases()
	{
		return tags;
	}

	@NotNull
	@Override
	public Date getDate()
	{
		return dateAdded;
	}

	@NotNull
	@Override
	public String getPath()
	{
		return url;
	}

	@NotNull
	@Override
	public String getSourceUrl()
	{
		return title;
	}

	@NotNull
	@Override
	public MapInfo getKey()
	{
		return Projects.getMapInfo(pid);
	}

	@NotNull
	@Override
	public StructureRepository getRepository()
	{
		return creator;
	}

	@Override
	public int getPid()
	{
		return pid;
	}

	@NotNull
	@Override
	public JSONObject toTag()
	{
		final JSONObject tag = new JSONObject();
		TagWriter.putStringArray(tag, ProjectField.TAGS, tags);
		TagWriter.putDate(tag, ProjectField.DATE_ADDED, dateAdded);
		TagWriter.putString(tag, ProjectField.URL, url);
		TagWriter.putString(tag, ProjectField.TITLE, title);
		TagWriter.putInt(tag, ProjectField.PID, pid);
		return tag;
	}
}
