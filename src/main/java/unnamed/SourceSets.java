package unnamed;

import static unnamed.Constants.FIELD_SEPARATOR;
import static unnamed.Constants.ITEM_SEPARATOR;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The project table of the project database: one column per field, indexed by the project id (pid); filled from the
 * data file {@link #DATA_FILE} by {@link #create()}. Several values in one field are joined by
 * {@link Constants#FIELD_SEPARATOR}, the parts of one value by {@link Constants#ITEM_SEPARATOR}.
 */
public final class SourceSets
{
	/**
	 * Loaded from the classpath; the leading slash makes the path start at the resource root.
	 */
	@NotNull
	static final String DATA_FILE = "/assets/ism/data/projects.json";

	/** url name (slug) of the project */
	public static final List<String> name = new ArrayList<>();
	/** title */
	public static final List<String> summary = new ArrayList<>();
	public static final List<String> description = new ArrayList<>();
	public static final List<String> tags = new ArrayList<>();
	/** screenshot file names */
	public static final List<String> thumbnails = new ArrayList<>();
	/** name of the schematic archive followed by {@link Paths#Z_SUFFIX} */
	public static final List<String> archives = new ArrayList<>();
	/** per structure: block count, then its sizes x, y, z as one character each */
	public static final List<String> entries = new ArrayList<>();
	/** per structure: block count, then its name */
	public static final List<String> pointEntries = new ArrayList<>();
	/** yyMMdd of the post, followed by yyMMdd of the last update if there was one */
	public static final List<String> dates = new ArrayList<>();
	/** [0..4] downloads, views, favorites, diamonds, comments; [5] creator id; [6] 1 for a collection */
	@SuppressWarnings("unchecked")
	public static final List<Integer>[] counters = new List[7];

	static {
		// All seven columns exist before create runs, so indexes 0..6 are always valid.
		for (int i = 0; i < counters.length; i++) {
			counters[i] = new ArrayList<>();
		}
	}

	private SourceSets() {}

	/**
	 * Reads the projects of the data file.
	 */
	public static synchronized void create()
	{
		// Appends without clearing, so a second call adds every project again.
		final JSONArray projects = (JSONArray) readData().get("projects");
		for (final Object o : projects) {
			final JSONObject project = (JSONObject) o;
			name.add((String) project.get("url"));
			summary.add((String) project.get("title"));
			description.add((String) project.get("description"));
			// E.g. tags ["castle","ship"] become "castle", FIELD_SEPARATOR, "ship".
			tags.add(String.join(FIELD_SEPARATOR, toStrings((JSONArray) project.get("tags"))));
			thumbnails.add(String.join(FIELD_SEPARATOR, toStrings((JSONArray) project.get("screenshots"))));
			// A missing schematic key gives "null" followed by the suffix.
			archives.add(project.get("schematic") + Paths.Z_SUFFIX);
			final List<String> sizes = new ArrayList<>();
			final List<String> names = new ArrayList<>();
			for (final Object s : (JSONArray) project.get("structures")) {
				final JSONObject structure = (JSONObject) s;
				final JSONArray size = (JSONArray) structure.get("size");
				final String blocks = String.valueOf(structure.get("blocks"));
				// Each size is cast to one char, e.g. 500 blocks of size 12, 30, 8 give "500",
				// ITEM_SEPARATOR, then the chars with codes 12, 30 and 8. A size above 65535 keeps
				// only its low 16 bits.
				sizes.add(blocks + ITEM_SEPARATOR + (char) toInt(size.get(0)) + (char) toInt(size.get(1)) + (char) toInt(size.get(2)));
				names.add(blocks + ITEM_SEPARATOR + structure.get("name"));
			}
			entries.add(String.join(FIELD_SEPARATOR, sizes));
			pointEntries.add(String.join(FIELD_SEPARATOR, names));
			final Object updated = project.get("updated");
			// No separator: both dates are six characters, so the update starts at index 6 when
			// present.
			dates.add(project.get("posted") + (updated == null ? "" : (String) updated));
			final JSONArray stats = (JSONArray) project.get("stats");
			// stats needs at least five numbers, or this throws IndexOutOfBoundsException.
			for (int i = 0; i < 5; i++) {
				counters[i].add(toInt(stats.get(i)));
			}
			counters[5].add(toInt(project.get("creator")));
			// Only a Boolean true counts; a missing key or any other value gives 0.
			counters[6].add(Boolean.TRUE.equals(project.get("collection")) ? 1 : 0);
		}
	}

	/**
	 * Reads the data file.
	 */
	@NotNull
	static JSONObject readData()
	{
		// A missing resource throws NullPointerException here, not the IllegalStateException
		// below; read and parse errors become unchecked.
		try (Reader reader = new InputStreamReader(SourceSets.class.getResourceAsStream(DATA_FILE), StandardCharsets.UTF_8)) {
			return (JSONObject) new JSONParser().parse(reader);
		} catch (IOException | ParseException e) {
			throw new IllegalStateException("can't read the project database " + DATA_FILE, e);
		}
	}

	static int toInt(@NotNull Object number)
	{
		// A non-number throws ClassCastException and null throws NullPointerException. A fraction
		// is cut toward zero, e.g. 2.9 gives 2.
		return ((Number) number).intValue();
	}

	@NotNull
	private static List<String> toStrings(@NotNull JSONArray list)
	{
		final List<String> strings = new ArrayList<>();
		for (final Object o : list) {
			// A non-string element throws ClassCastException.
			strings.add((String) o);
		}
		return strings;
	}

	public static int countEntries()
	{
		// Every column has one row per pid, so any column gives the count.
		return name.size();
	}

	/** the titles, searched by the source "titles" */
	@NotNull
	public static NameSource getNameSources()
	{
		return summary::get;
	}

	@NotNull
	public static NameSource getTagSources()
	{
		return tags::get;
	}

	/** the name of each project's creator */
	@NotNull
	public static NameSource getCreatorSources()
	{
		// Maps the creator id in counters[5] to the creator's name.
		return pid -> Projects.getCreatorUrl(counters[5].get(pid));
	}
}
