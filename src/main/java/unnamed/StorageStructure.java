/*
 * Describes one structure file on disk: its owning handle, name, size, origin offset, block count
 * and a placed counter that getVersion returns. The first constructor takes these values directly.
 * The second takes them from read schematic info after checking that the file exists. The third
 * rebuilds them from a JSON tag. toTag stores the path as getDisplayName produces it, and the tag
 * constructor resolves that string against StorageUtils.getFolder(). Equality and hashing cover
 * file, name, size, offset and block count, but not the owner or the placed counter.
 */
package unnamed;

import java.io.File;
import java.util.Objects;
import org.json.simple.JSONObject;

/**
 * An information object about a Minecraft structure file on the disk and it's specifications.
 */
public class StorageStructure implements Structure, Displayable
{
	@NotNull
	private final StructureHandle owner;

	@NotNull
	private final File file;
	@NotNull
	private final String name;
	@NotNull
	private final BlockArea dimensions;
	@NotNull
	private final BlockOffset offset;

	private final int blockCount;
	private int placed;


	public StorageStructure(@NotNull final StructureHandle owner, @NotNull final File file, @NotNull final String name, @NotNull final CreatorInfo info,
			final int queueIt)
	{
		this.owner = owner;
		this.file = file;
		this.name = name;
		this.blockCount = info.getBlockCount();
		this.dimensions = info.getSize();
		this.offset = info.getOrigin();
		this.placed = queueIt;
	}

	public StorageStructure(@NotNull final StructureHandle owner, @NotNull final CreatorInfo info, @NotNull final File file, @NotNull final String structureName)
			throws StorageException
	{
		if(!file.exists())
		{
			throw new StorageException(StorageErrorCode.STRUCTURE_FILE_NOT_FOUND, "file: "+file.getAbsolutePath());
		}
		this.file = file;
		// Local owners keep the given structure name; for any other owner its getSourceUrl becomes
		// the name.
		this.name = owner.isLocal() ? structureName : owner.getSourceUrl();
		this.owner = owner;
		this.blockCount = info.getBlockCount();
		this.dimensions = info.getSize();
		this.offset = info.getOrigin();
	}

	public StorageStructure(@NotNull final JSONObject tag, @NotNull final StructureHandle owner) throws StorageException
	{
		this.owner = owner;
		this.file = resolveFile(TagReader.getString(tag, StructureField.PATH));
		this.name = TagReader.getString(tag, StructureField.NAME);
		this.placed = TagReader.getInt(tag, StructureField.PLACED);
		this.blockCount = TagReader.getInt(tag, StructureField.BLOCKS);
		// Size and offset are rebuilt from the nested tags that toTag writes with their own toTag.
		this.dimensions = new Dimension2(TagReader.getTag(tag, StructureField.DIM));
		this.offset = new BlockOffsetImpl(TagReader.getTag(tag, StructureField.OFFSET));
	}

	@NotNull
	public static String getDisplayName(@NotNull final File schematic)
	{
		final var name = schematic.getName();
		final var parent = schematic.getParentFile().getName();
		// Only the direct parent is kept: ".../structures/tower.schematic" gives
		// "tower.schematic", while ".../pack/tower.schematic" gives "pack", the separator and
		// "tower.schematic".
		if(parent.equals("structures"))
		{
			return name;
		}
		else
		{
			return parent+Lines.PATH_SEPARATOR+name;
		}
	}

	@NotNull
	public static File resolveFile(@NotNull final String path) throws StorageException
	{
		final var file = new File(StorageUtils.getFolder(), path);
		// A missing file throws STRUCTURE_FILE_NOT_FOUND with the absolute path, so reading a tag
		// fails when its file is gone.
		if(file.exists())
		{
			return file;
		}
		throw new StorageException(StorageErrorCode.STRUCTURE_FILE_NOT_FOUND, "file: "+file.getAbsolutePath());
	}

	@Override
	public String toString()
	{
		final var builder = new StringBuilder("StorageStructure{");
		builder.append("mFile=").append(file);
		builder.append(", mName='").append(name).append('\'');
		builder.append(", mDim=").append(dimensions);
		builder.append(", mOffset=").append(offset);
		builder.append(", mBlocks=").append(blockCount);
		builder.append(", mPlaced=").append(placed);
		builder.append('}');
		return builder.toString();
	}

	@Override
	public boolean equals(final Object o)
	{
		if(this == o) return true;
		if(o == null || getClass()!=o.getClass()) return false;
		final StorageStructure v = (StorageStructure)o;
		return blockCount==v.blockCount && file.equals(v.file) && name.equals(v.name) && dimensions.equals(v.dimensions) && offset.equals(v.offset);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(file, name, dimensions, offset, blockCount);
	}

	@NotNull
	@Override
	public JSONObject toTag()
	{
		final JSONObject tag = new JSONObject();
		TagWriter.putString(tag, StructureField.PATH, getDisplayName(file));
		TagWriter.putString(tag, StructureField.NAME, name);
		TagWriter.putInt(tag, StructureField.PLACED, placed);
		TagWriter.putInt(tag, StructureField.BLOCKS, blockCount);
		TagWriter.putTag(tag, StructureField.DIM, dimensions.toTag());
		TagWriter.putTag(tag, StructureField.OFFSET, offset.toTag());
		return tag;
	}

	@Override
	public boolean isPlaced()
	{
		// Reports whether the file still exists, independent of the placed counter.
		return file.exists();
	}

	@NotNull
	@Override
	public File getFile()
	{
		return file;
	}

	@NotNull
	@Override
	public BlockArea getSize()
	{
		return dimensions;
	}

	@NotNull
	@Override
	public BlockOffset getOrigin()
	{
		return offset;
	}

	@NotNull
	@Override
	public StructureHandle getHandle()
	{
		return owner;
	}

	@NotNull
	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getVersion()
	{
		return placed;
	}

	@Override
	public int getBlockCount()
	{
		return blockCount;
	}
}
