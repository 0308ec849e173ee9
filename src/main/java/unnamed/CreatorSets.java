package unnamed;

import static unnamed.Constants.FIELD_SEPARATOR;

import java.util.ArrayList;
import java.util.List;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The creator table of the project database, indexed by the creator id; filled from the data file of
 * {@link SourceSets} by {@link #create()}.
 */
public final class CreatorSets
{
	/** display name, normalized it gives the member url */
	public static final List<String> creatorUrls = new ArrayList<>();
	public static final List<String> descriptions = new ArrayList<>();
	/** pids of the creator's projects */
	public static final List<String> imageIds = new ArrayList<>();
	public static final List<Integer> ranks = new ArrayList<>();
	public static final List<Integer> levels = new ArrayList<>();
	public static final List<Integer> subscribers = new ArrayList<>();

	private CreatorSets() {}

	/**
	 * Reads the creators of the data file.
	 */
	public static synchronized void create()
	{
		// Appends without clearing, so a second call adds every creator again.
		final JSONObject data = SourceSets.readData();
		final List<List<String>> pids = new ArrayList<>();
		// A creator's position in the array is its creator id.
		for (final Object o : (JSONArray) data.get("creators")) {
			final JSONObject creator = (JSONObject) o;
			creatorUrls.add((String) creator.get("name"));
			descriptions.add((String) creator.get("description"));
			ranks.add(SourceSets.toInt(creator.get("rank")));
			levels.add(SourceSets.toInt(creator.get("level")));
			subscribers.add(SourceSets.toInt(creator.get("subscribers")));
			pids.add(new ArrayList<>());
		}
		final JSONArray projects = (JSONArray) data.get("projects");
		for (int pid = 0; pid < projects.size(); pid++) {
			// The pid is the project's position in the array. A creator value outside
			// 0..creators-1 throws IndexOutOfBoundsException.
			pids.get(SourceSets.toInt(((JSONObject) projects.get(pid)).get("creator"))).add(String.valueOf(pid));
		}
		for (final List<String> list : pids) {
			// A creator of pids 3 and 7 gets "3", FIELD_SEPARATOR, "7". A creator without projects
			// gets "".
			imageIds.add(String.join(FIELD_SEPARATOR, list));
		}
	}

	public static int size()
	{
		return creatorUrls.size();
	}
}
