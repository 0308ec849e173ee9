/*
 * Keeps the list of local schematics in two places: a JSON index, locals.json in the working
 * directory, and the .schematic copies in the locals directory. initialize reads the index if it
 * exists, then scans the directory and adds any schematic whose base name is not yet listed. It
 * saves the index when anything was added or failed. addFile checks the suffix and duplicates,
 * loads the schematic through LocalFiles and notifies ADD_LOCAL observers. The header carries a
 * version that must equal VERSION on read.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FileLocalStorage implements LocalStorage, Loadable, Storage {
	/**
	 * Written into the header and required on read; readHeader rejects any other value.
	 */
	public static final String VERSION = "1";
	@NotNull
	public static final String LOCALS_DIR = "locals" + Paths.SEPARATOR;
	@NotNull
	private static final String LOCALS_FILE_NAME = "locals.json";
	@NotNull
	private static final FilenameFilter SCHEMATIC_FILTER = (dir, name) -> name.endsWith(".schematic");
	/**
	 * Observers per event type, exposed through getListenerMap.
	 */
	@NotNull
	private final Map<LocalEvent, Collection<Observer<LocalInfo>>> entriesByType = new EnumMap<>(LocalEvent.class);
	private File localsDir = new File(UiTheme.getWorkingDirectory(), LOCALS_DIR);
	private File localsJson;
	/**
	 * Assigned only in initialize or readEntries; addFile and isDuplicate read it, so one of those
	 * must run first.
	 */
	private List<LocalInfo> localList;

	public FileLocalStorage() {
		// Creates the directory and any missing parents so the later listFiles scan has somewhere
		// to read.
		if (!localsDir.exists()) { localsDir.mkdirs(); }
		localsJson = new File(UiTheme.getWorkingDirectory(), LOCALS_FILE_NAME);
	}

	@Override
	public void initialize() {
		if (localsJson.exists()) {
			load();
		} else {
			localList = new LinkedList<>();
		}
		// Runs after the index is loaded, so isDuplicate can skip files that are already listed.
		if (loadFromFiles()) { save(); }
	}

	@Override
	public void save() { FileIO.write(localsJson, toTag().toJSONString()); }

	/**
	 * Returns true when at least one file was added or any file failed. Each failure is collected
	 * instead of stopping the scan, and all are then passed together to
	 * StorageUtils.handleExceptions.
	 */
	private boolean loadFromFiles() {
		boolean loaded = false;
		final StorageExceptionList errors = new StorageExceptionList("initFromFiles");
		final File[] files = localsDir.listFiles(SCHEMATIC_FILTER);
		// listFiles yields null when the directory cannot be read; in that case nothing is
		// scanned.
		if (files != null) {
			for (File file : files) {
				try {
					if (!isDuplicate(file)) {
						addFile(file);
						loaded = true;
					}
				} catch (ConvertException e) {
					errors.add(e);
				}
			}
		}
		if (errors.hasExceptions()) {
			StorageUtils.handleExceptions(errors);
			return true;
		}
		return loaded;
	}

	@Override
	public void addFile(@NotNull File schematic) throws ConvertException {
		if (!LocalFiles.isSchematic(schematic)) {
			final String msg = "file \"" + schematic.getAbsolutePath() + "\" has the wrong suffix";
			throw new ConvertException(ConvertErrorCode.WRONG_SUFFIX, msg);
		}
		// Compared by base name only, so "house.schematic" from any folder clashes with an entry
		// already named "house".
		if (isDuplicate(schematic)) {
			final String msg = "file \"" + schematic.getAbsolutePath() + "\" is already added";
			throw new ConvertException(ConvertErrorCode.STRUCTURE_ADDED_TWICE, msg);
		}
		final LocalSchematic local = LocalFiles.load(schematic, this);
		localList.add(local);
		// Listeners are told only after the entry is in the list.
		notifyListeners(LocalEvent.ADD_LOCAL, local);
	}

	@Override
	@NotNull
	public File getFile(@NotNull String fileName) {
		// Maps a display name to a file in the locals directory, adding the .schematic suffix.
		final String chooseABetter = Validator.toFileName(fileName);
		return new File(localsDir, chooseABetter + ".schematic");
	}

	/**
	 * Linear scan over the list; throws WRONG_SUFFIX through getBaseName when the file lacks the
	 * .schematic suffix.
	 */
	public boolean isDuplicate(@NotNull File file) throws ConvertException {
		String fileName = LocalFiles.getBaseName(file);
		for (LocalInfo local : localList) {
			if (local.getFileName().equals(fileName)) { return true; }
		}
		return false;
	}

	@Override
	public void writeHeader(@NotNull JSONObject rootTag) {
		TagWriter.putString(rootTag, LocalsHeaderKey.VERSION, VERSION);
	}

	@Override
	public void readHeader(@NotNull JSONObject rootTag) {
		String version = TagReader.getString(rootTag, LocalsHeaderKey.VERSION);
		if (!version.equals(VERSION)) {
			throw new IllegalArgumentException("version \"" + version + "\" not support");
		}
	}

	@Override
	public void readEntries(@NotNull JSONArray listTag) {
		// Replaces any existing list with one sized two above the entry count.
		localList = new ArrayList<>(listTag.size() + 2);
		for (Object tag : listTag) {
			// Each array element must be a JSON object; anything else fails the cast with
			// ClassCastException.
			LocalSchematic local = new LocalSchematic((JSONObject) tag);
			localList.add(local);
		}
	}

	@Override
	@NotNull
	public Collection getEntries() { return getLocalsList(); }

	@NotNull
	public List<LocalInfo> getLocalsList() { return localList; }

	@NotNull
	@Override
	public List<LocalInfo> getLocals() { return localList; }

	@Override
	public File getDirectory() { return localsDir; }

	@Override
	public File getFile() { return localsJson; }

	@NotNull
	@Override
	public Map<LocalEvent, Collection<Observer<LocalInfo>>> getListenerMap() { return entriesByType; }

}
