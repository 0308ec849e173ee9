package unnamed;

import java.util.Collection;

/**
 * A list of entries kept in a JSON file: a version header and the list under {@link #ENTRIES_KEY}.
 */
public interface Storage<T> extends JsonFileProvider, Loadable {

	@NotNull
	String ENTRIES_KEY = "entities";

	void readEntries(@NotNull TagList tagList);

	@NotNull
	Collection<T> getEntries();

	/**
	 * Reads the file; an unreadable file is reported and read as an empty list.
	 */
	default void load() {
		final Tag root;
		try {
			root = (Tag) new TagParser().parse(FileIO.readFile(getFile()).orElse(""));
		} catch (TagParseException e) {
			ServiceLocator.getCacheManager().report(e);
			readEntries(new TagList());
			return;
		}
		readHeader(root);
		readEntries((TagList) root.get(ENTRIES_KEY));
	}

	@Override
	default void save() {
		FileIO.write(getFile(), toTag().toJSONString());
	}

	@NotNull
	default Tag toTag() {
		final Tag tag = new Tag();
		writeHeader(tag);
		final TagList list = new TagList();
		for (T entry : getEntries()) {
			list.add(((Displayable) entry).toTag());
		}
		tag.put(ENTRIES_KEY, list);
		return tag;
	}
}
