package unnamed;

import java.io.File;
import org.json.simple.JSONObject;

/**
 * A placed structure of a Planet Minecraft project or collection in the library; it keeps the project and its
 * creator (id and URL name) and the path of its schematic in the structures folder.
 */
public class PlacedIntern extends BackupRecord implements BackupDetails {
	private final int pid;
	@NeverNull
	private final String projectUrl;
	private final int creatorId;
	@NeverNull
	private final String creatorUrl;
	@NeverNull
	private final String structurePath;

	/**
	 * @throws ConvertException if the project or the creator is not known
	 */
	public PlacedIntern(@NeverNull BackupStore store, @NeverNull JSONObject tag) throws ConvertException {
		super(store, tag);
		// The URL is read first because verifyProjectId checks the stored pid against it. The
		// creator is checked the same way.
		projectUrl = TagReader.getString(tag, BackupTag.PROJECT_URL);
		pid = Projects.verifyProjectId(projectUrl, TagReader.getInt(tag, BackupTag.PID));
		creatorUrl = TagReader.getString(tag, BackupTag.CREATOR_URL);
		creatorId = Projects.verifyCreatorId(creatorUrl, TagReader.getInt(tag, BackupTag.CREATOR));
		structurePath = TagReader.getString(tag, BackupTag.STRUCTURE_FILE);
	}

	/**
	 * @param info the schematic of the project in the structures folder
	 */
	public PlacedIntern(@NeverNull BackupStore store, @NeverNull PlacedType type, @NeverNull MapInfo map,
			@NeverNull String structureName, @NeverNull CreatorInfo info, @NeverNull BlockPosition corner, int rotation,
			int dimX, int dimZ) {
		// The kind of MapInfo decides the source type, collection or project.
		super(store, type, map.isCollection() ? PlacedSourceType.SRC_COLLECTION : PlacedSourceType.SRC_PROJECT,
				structureName, info, corner, rotation, dimX, dimZ);
		pid = map.getPid();
		// The URL names come from the pid and the creator id, not from the MapInfo.
		projectUrl = Projects.getName(pid);
		creatorId = map.getCreator().getId();
		creatorUrl = Projects.getProjectUrl(creatorId);
		// Stored relative to the absolute structures folder, e.g. folder w/structures and file
		// w/structures/a/b.schematic give "a/b.schematic".
		structurePath = getStructuresFolder().toPath().relativize(info.getFile().getAbsoluteFile().toPath()).toString();
	}

	/**
	 * The copy keeps the origin's project, creator and path; only the placement differs.
	 */
	public PlacedIntern(@NeverNull BackupStore store, @NeverNull PlacedType type, @NeverNull PlacedIntern origin,
			@NeverNull BlockPosition corner, int rotation, int dimX, int dimZ) {
		super(store, type, origin, corner, rotation, dimX, dimZ);
		pid = origin.pid;
		projectUrl = origin.projectUrl;
		creatorId = origin.creatorId;
		creatorUrl = origin.creatorUrl;
		structurePath = origin.structurePath;
	}

	@NeverNull
	@Override
	public JSONObject toTag() {
		final JSONObject tag = super.toTag();
		TagWriter.putInt(tag, BackupTag.PID, pid);
		TagWriter.putString(tag, BackupTag.PROJECT_URL, projectUrl);
		TagWriter.putInt(tag, BackupTag.CREATOR, creatorId);
		TagWriter.putString(tag, BackupTag.CREATOR_URL, creatorUrl);
		TagWriter.putString(tag, BackupTag.STRUCTURE_FILE, structurePath);
		return tag;
	}

	@NeverNull
	@Override
	protected File getStructureFile() {
		// Resolved against the working directory on every call, so the stored path stays relative.
		return new File(getStructuresFolder(), structurePath);
	}

	@NeverNull
	private static File getStructuresFolder() {
		return new File(UiTheme.getWorkingDirectory(), Paths.STRUCTURES_DIR).getAbsoluteFile();
	}

	/** @return the id of the creator */
	@Override
	public int getOffsetX() {
		// Not a coordinate: this returns the creator id.
		return creatorId;
	}

	/** @return the pid of the project */
	@Override
	public int getOffsetZ() {
		// Not a coordinate: this returns the pid.
		return pid;
	}

	/** @return the URL name of the creator */
	@NeverNull
	@Override
	public String getDisplayName() {
		return creatorUrl;
	}

	/** @return the URL name of the project */
	@NeverNull
	@Override
	public String getDescription() {
		return projectUrl;
	}
}
