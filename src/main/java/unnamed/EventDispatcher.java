/*
 * Keeps the library of added projects by pid in insertion order, with one StructureRepository per
 * creator id. add downloads a project's archive outside the lock, then stores it and saves the
 * whole list. remove takes the project out and saves under the lock. It then deletes the project's
 * structure files and any emptied folders, and notifies PROJECT_REMOVED, COLLECTION_REMOVED for
 * local projects, and CREATOR_REMOVED when no remaining project shares the creator's repository.
 * The Storage methods read and write structures.json with a version header.
 */
package unnamed;

import static unnamed.EventType.COLLECTION_REMOVED;
import static unnamed.EventType.CREATOR_REMOVED;
import static unnamed.EventType.PROJECT_REMOVED;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The {@link StructureManager}: keeps the library in {@link #FILE_NAME} in the working directory and its structures in
 * the structures folder, and tells its listeners about removed projects, collections and creators.
 */
public class EventDispatcher implements StructureManager, Storage<StructureHandle>
{
	@NotNull
	public static final String FILE_NAME = "structures.json";
	@NotNull
	private static final String VERSION_NUMBER = "1";
	@NotNull
	private final Map<EventType, Collection<Observer<Object>>> listeners = new EnumMap<>(EventType.class);
	/** the projects by pid, in the order they were added */
	@NotNull
	private final Map<Integer, StructureHandle> projects = new LinkedHashMap<>();
	@NotNull
	private final Map<Integer, StructureRepository> creators = new HashMap<>();

	@Override
	public synchronized void initialize()
	{
		// With no file the library stays empty.
		if(getFile().exists())
		{
			load();
		}
	}

	@Override
	public synchronized boolean isInLibrary(@NotNull final MapInfo map)
	{
		return projects.containsKey(map.getPid());
	}

	@Override
	public void add(@NotNull final MapInfo map) throws StorageException
	{
		final var startTime = System.currentTimeMillis();
		final var task = new AddProjectTrack(map.getUrl(), map.getPid());
		final var creator = getRepository(Projects.getCreatorId(map.getPid()));
		final StorageProjectBase project = map.isCollection() ? new StorageCollection(creator, map) : new StorageProject(creator, map);
		final var archive = SourceSets.archives.get(map.getPid());
		// The download runs before the lock is taken, so synchronized reads are not blocked
		// meanwhile. If it throws, nothing is stored or saved.
		project.downloadArchive(task, archive, archive, Collections.emptySet());
		synchronized(this)
		{
			// Putting an existing pid again replaces the entry but keeps its original position in
			// the order.
			projects.put(project.getPid(), project);
			save();
		}
		// The time spans the download and the save, and it is only sent if the task is enabled.
		task.addTotalTime(System.currentTimeMillis()-startTime);
		if(task.isEnabled())
		{
			task.send();
		}
	}

	@Override
	public void remove(@NotNull final MapInfo map)
	{
		final StructureHandle project;
		final boolean lastOfCreator;
		synchronized(this)
		{
			project = projects.remove(map.getPid());
			if(project == null)
			{
				return;
			}
			// This check runs after the removal, so it only sees the other projects. It compares
			// repositories by identity (==).
			lastOfCreator = projects.values().stream().noneMatch(p -> p.getRepository() == project.getRepository());
			save();
		}
		// Each parent folder is kept once, in the order it is first met.
		final Set<File> dirs = new LinkedHashSet<>();
		for(final var structure : project.getStructures())
		{
			try
			{
				Files.deleteIfExists(structure.getFile().toPath());
			}
			catch(final IOException e)
			{
				// A failed delete is logged and the loop goes on; its folder is still checked
				// below.
				ServiceLocator.getCacheManager().logError(e);
			}
			dirs.add(structure.getFile().getParentFile());
		}
		for(final var dir : dirs)
		{
			final String[] left = dir.list();
			// The structures root is never deleted. list() returns null when dir is not a readable
			// directory, and such a folder is skipped.
			if(!dir.equals(StorageUtils.getFolder()) && left != null && left.length == 0)
			{
				dir.delete();
			}
		}
		// Listeners are called outside the lock, after the files are gone.
		notifyListeners(PROJECT_REMOVED, project);
		if(project.isLocal())
		{
			notifyListeners(COLLECTION_REMOVED, project);
		}
		if(lastOfCreator)
		{
			notifyListeners(CREATOR_REMOVED, project.getRepository());
		}
	}

	@Nullable
	@Override
	public synchronized StructureHandle getProject(final int pid)
	{
		return projects.get(pid);
	}

	@NotNull
	@Override
	public synchronized BitMask getFlagList()
	{
		// Only local projects count here, and getStructures takes the rest, so each library pid
		// lands in exactly one of the two masks.
		final List<Integer> pids = new ArrayList<>();
		for(final var project : projects.values())
		{
			if(project.isLocal())
			{
				pids.add(project.getPid());
			}
		}
		return toBitMask(pids);
	}

	@NotNull
	@Override
	public synchronized BitMask getCreators()
	{
		// A creator with several projects appears once, in first-seen order.
		final Set<Integer> ids = new LinkedHashSet<>();
		for(final var project : projects.values())
		{
			ids.add(project.getRepository().getId());
		}
		return toBitMask(ids);
	}

	@NotNull
	@Override
	public synchronized BitMask getStructures()
	{
		final List<Integer> pids = new ArrayList<>();
		for(final var project : projects.values())
		{
			if(!project.isLocal())
			{
				pids.add(project.getPid());
			}
		}
		return toBitMask(pids);
	}

	@NotNull
	private static BitMask toBitMask(@NotNull final Collection<Integer> ids)
	{
		final BitMask mask = new BitMask(ids.size(), 32);
		int i = 0;
		for(final int id : ids)
		{
			// Ids fill slots in iteration order; for example, pids 5 and 9 give set(0, 5) and
			// set(1, 9).
			mask.set(i++, id);
		}
		return mask;
	}

	@NotNull
	private synchronized StructureRepository getRepository(final int creatorId)
	{
		// Each creator id gets one repository, made on first use. Nothing here removes it
		// afterwards.
		return creators.computeIfAbsent(creatorId, StructureRepository::new);
	}

	@Override
	public void writeHeader(@NotNull final JSONObject tag)
	{
		TagWriter.putString(tag, VersionKey.VERSION, VERSION_NUMBER);
	}

	@Override
	public void readHeader(@NotNull final JSONObject tag)
	{
		final String version = TagReader.getString(tag, VersionKey.VERSION);
		// Any version value other than "1" stops the read with an IllegalArgumentException.
		if(!VERSION_NUMBER.equals(version))
		{
			throw new IllegalArgumentException("version \""+version+"\" not support");
		}
	}

	@Override
	public void readEntries(@NotNull final JSONArray tagList)
	{
		// Entries read from the file replace the whole in-memory library.
		projects.clear();
		for(final Object o : tagList)
		{
			final JSONObject tag = (JSONObject)o;
			try
			{
				// An entry that fails verification is reported and skipped, and the other entries
				// still load.
				final int pid = Projects.verifyProjectId(TagReader.getString(tag, ProjectField.URL), TagReader.getInt(tag, ProjectField.PID));
				final var creator = getRepository(Projects.getCreatorId(pid));
				// Projects.isSet picks a collection or a single project, the same choice add makes
				// with isCollection.
				final StorageProjectBase project = Projects.isSet(pid) ? new StorageCollection(creator, tag) : new StorageProject(creator, tag);
				projects.put(project.getPid(), project);
			}
			catch(final StorageException e)
			{
				ServiceLocator.getCacheManager().reportException(e);
			}
		}
	}

	@NotNull
	@Override
	public Collection<StructureHandle> getEntries()
	{
		// This is the map's live values view, not a copy, in insertion order.
		return projects.values();
	}

	@NotNull
	@Override
	public File getFile()
	{
		// The file is resolved again against the working directory on every call.
		return new File(UiTheme.getWorkingDirectory(), FILE_NAME);
	}

	@NotNull
	@Override
	public Map<EventType, Collection<Observer<Object>>> getListenerMap()
	{
		return listeners;
	}
}
