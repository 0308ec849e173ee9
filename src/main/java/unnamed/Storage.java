package unnamed;

import java.util.Collection;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * A list of entries kept in a JSON file: a version header and the list under {@link #ENTRIES_KEY}.
 */
public interface Storage<T> extends JsonFileProvider, Loadable {

	/**
	 * Already written files use this key; changing it makes their entries unreadable.
	 */
	@NotNull
	String ENTRIES_KEY = "entities";

	void readEntries(@NotNull JSONArray tagList);

	@NotNull
	Collection<T> getEntries();

	/**
	 * Reads the file; an unreadable file is reported and read as an empty list.
	 */
	default void load() {
		final JSONObject root;
		try {
			// Only a ParseException is handled. In that case an empty list is read and the header
			// is never checked.
			root = (JSONObject) new JSONParser().parse(FileIO.readFile(getFile()).orElse(""));
		} catch (ParseException e) {
			ServiceLocator.getCacheManager().report(e);
			readEntries(new JSONArray());
			return;
		}
		// The header is checked first, so an unsupported version throws before the current entries
		// are touched.
		readHeader(root);
		readEntries((JSONArray) root.get(ENTRIES_KEY));
	}

	@Override
	default void save() {
		// Rewrites the whole file from the current entries.
		FileIO.write(getFile(), toTag().toJSONString());
	}

	@NotNull
	default JSONObject toTag() {
		final JSONObject tag = new JSONObject();
		writeHeader(tag);
		final JSONArray list = new JSONArray();
		for (T entry : getEntries()) {
			// Every entry must be Displayable, or this throws ClassCastException.
			list.add(((Displayable) entry).toTag());
		}
		tag.put(ENTRIES_KEY, list);
		return tag;
	}
}
