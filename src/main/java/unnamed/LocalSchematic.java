/*
 * One entry of the locals index: a schematic's base name, the time it was added, its size, origin,
 * block count and placed count. It is built either from a freshly parsed schematic, stamping the
 * current time, or from a JSON object read back from the index. toTag writes the same keys, so the
 * two forms round-trip. Its file sits in the locals directory under the working directory and is
 * named by the base name.
 */
package unnamed;

import java.io.File;
import java.util.Date;
import java.util.Objects;
import org.json.simple.JSONObject;

public class LocalSchematic implements LocalInfo, Displayable {

	@NotNull
	private final String fileName;
	@NotNull
	private final Date dateAdded;
	@NotNull
	private final BlockArea dim;
	@NotNull
	private final BlockOffset offset;
	private final int blocks;
	/**
	 * Starts at zero for new entries; taken from the index when an entry is reloaded.
	 */
	private int placed;

	public LocalSchematic(@NotNull CreatorInfo info, @NotNull String fileName) {
		this.fileName = fileName;
		// Stamps the moment of import; a reloaded entry keeps its stored date instead.
		dateAdded = new Date();
		placed = 0;
		blocks = info.getBlockCount();
		dim = info.getSize();
		offset = info.getOrigin();
	}

	public LocalSchematic(@NotNull JSONObject src) {
		fileName = TagReader.getString(src, LocalSchematicKey.FILE_NAME);
		dateAdded = TagReader.getDate(src, LocalSchematicKey.DATE_ADDED);
		placed = TagReader.getInt(src, LocalSchematicKey.PLACED);
		blocks = TagReader.getInt(src, LocalSchematicKey.BLOCKS);
		// Nested tags are parsed through Dimension2 and BlockOffsetImpl, the same forms that toTag
		// writes with dim.toTag() and offset.toTag().
		dim = new Dimension2(TagReader.getTag(src, LocalSchematicKey.DIM));
		offset = new BlockOffsetImpl(TagReader.getTag(src, LocalSchematicKey.OFFSET));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final LocalSchematic local = (LocalSchematic) o;
		return blocks == local.blocks &&
			fileName.equals(local.fileName) &&
			dateAdded.equals(local.dateAdded) &&
			dim.equals(local.dim) &&
			offset.equals(local.offset);
	}

	@Override
	public int hashCode() { return Objects.hash(fileName, dateAdded, dim, offset, blocks); }

	@Override
	public String toString() {
		// The prefix and field labels differ from the class and field names.
		final StringBuilder sb = new StringBuilder("MLocal{");
		sb.append("mFileName='").append(fileName).append('\'');
		sb.append(", mDateAdded=").append(dateAdded);
		sb.append(", mDim=").append(dim);
		sb.append(", mOffset=").append(offset);
		sb.append(", mBlocks=").append(blocks);
		sb.append(", mPlaced=").append(placed);
		sb.append('}');
		return sb.toString();
	}

	@NotNull
	@Override
	public JSONObject toTag() {
		// Keys come from LocalSchematicKey and match the ones the JSON constructor reads.
		final JSONObject ret = new JSONObject();
		TagWriter.putString(ret, LocalSchematicKey.FILE_NAME, fileName);
		TagWriter.putDate(ret, LocalSchematicKey.DATE_ADDED, dateAdded);
		TagWriter.putInt(ret, LocalSchematicKey.PLACED, placed);
		TagWriter.putInt(ret, LocalSchematicKey.BLOCKS, blocks);
		TagWriter.putTag(ret, LocalSchematicKey.DIM, dim.toTag());
		TagWriter.putTag(ret, LocalSchematicKey.OFFSET, offset.toTag());
		return ret;
	}

	@NotNull
	@Override
	public File getFile() {
		// Same path that LocalFiles.getLocalFile yields for the source file.
		return new File(UiTheme.getWorkingDirectory(), FileLocalStorage.LOCALS_DIR + fileName + ".schematic");
	}

	@NotNull
	@Override
	public BlockArea getSize() { return dim; }

	@NotNull
	@Override
	public BlockOffset getOrigin() { return offset; }

	@NotNull
	@Override
	public String getFileName() { return fileName; }

	@NotNull
	@Override
	public Date getDateAdded() { return dateAdded; }

	@Override
	public int getBlockCount() { return blocks; }

	@Override
	public int getPlaced() { return placed; }


}
