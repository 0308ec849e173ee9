/*
 * Offers static lookups into project and creator data held by SourceSets, CreatorSets and
 * ProjectStats, each addressed by an integer index named pid. Multi-valued data is stored as
 * strings split on the field separator, and some fields are split again on the item separator.
 * Besides plain getters, it builds MapInfo, PlaceableProject and Creator objects and maps URLs
 * back to indexes by linear search. It also sums points or counters over several indexes.
 */
package unnamed;

import static unnamed.Constants.FIELD_SEPARATOR;
import static unnamed.Constants.ITEM_SEPARATOR;
import static unnamed.ConvertErrorCode.MISSING_CREATOR;
import static unnamed.ConvertErrorCode.MISSING_PROJECT;

import javax.swing.ImageIcon;

/**
 * Stellt statische Zugriffe auf die Projekt- und Creator-Daten bereit.
 */
@SuppressWarnings({"unused", "OverloadedMethodsWithSameNumberOfParameters"})
public final class Projects
{
	static {
		// Runs once when the class loads and, by textual order, before defaultAvatar is
		// initialized below.
		ModuleBootstrap.iconConstants.initialize();
	}

	/**
	 * Das Standard-Avatar-Icon.
	 */
	@NotNull
	public static final ImageIcon defaultAvatar = ImageUtils.loadSecondaryImageIcon("default_avatar");

	// Substrings removed from URLs by normalizeUrl.
	@NotNull
	private static final String[] SEPARATORS = {"/", "[", "]"};

	private Projects() {}

	/**
	 * Erstelle eine neue {@link MapInfo}-Instanz mit den entsprechenden Daten
	 */
	@NotNull
	public static MapInfo getMapInfo(int pid)
	{
		// A pid whose counter in slot 6 equals 1 gets a PlaceableProject; any other pid gets a
		// plain MapInfoImpl.
		return isSet(pid) ? getPlaceableProject(pid) : new MapInfoImpl(pid);
	}

	/**
	 * Erstelle eine neue {@link PlaceableProject}-Instanz mit den entsprechenden Daten
	 */
	@NotNull
	public static PlaceableProject getPlaceableProject(int pid)
	{
		return new PlaceableProjectImpl(pid);
	}

	/**
	 * Erstelle eine neue {@link Creator}-Instanz mit den entsprechenden Daten
	 */
	@NotNull
	public static Creator getCreator(int pid)
	{
		return new CreatorImpl(pid);
	}

	/**
	 * Gibt die Bild-IDs des Eintrags zurück
	 */
	@NotNull
	public static int[] getImageUrls(int pid)
	{
		// Each field must parse as an int, otherwise Integer.parseInt throws
		// NumberFormatException.
		String[] s = CreatorSets.imageIds.get(pid).split(FIELD_SEPARATOR);
		int[] ids = new int[s.length];
		for (int i = 0; i < s.length; i++) {
			ids[i] = Integer.parseInt(s[i]);
		}
		return ids;
	}

	/**
	 * Gibt den Namen des Creators zurück
	 */
	public static String getCreatorUrl(int pid)
	{
		// Keeps only the first field of the stored creator string.
		return CreatorSets.creatorUrls.get(pid).split(FIELD_SEPARATOR)[0];
	}

	@NotNull
	public static String getProjectUrl(int pid)
	{
		return normalizeUrl(getCreatorUrl(pid));
	}

	/**
	 * Richtet die URLs richtig zu
	 */
	@NotNull
	private static String normalizeUrl(@NotNull String s)
	{
		// Example: "My [Cool] Build/2" becomes "my_[cool]_build/2" here and then "my_cool_build2"
		// once the separators are dropped. The last replace merges pairs of underscores in a
		// single pass, so "a___b" turns into "a__b".
		s = s.toLowerCase().replace(" ", "_");
		for (String part : SEPARATORS) {
			s = s.replace(part, "");
		}
		return s.replace("__", "_");
	}

	/**
	 * Gibt den Rang des Creators zurück
	 */
	public static int getRank(int pid)
	{
		return CreatorSets.ranks.get(pid);
	}

	/**
	 * Gibt die Stufe des Creators zurück
	 */
	public static int getLevel(int pid)
	{
		return CreatorSets.levels.get(pid);
	}

	@NotNull
	@Cached(true)
	public static String[] getEntryNames(int pid)
	{
		// Returns only the items of the first field, whereas getEntries returns every field
		// unsplit.
		return SourceSets.entries.get(pid).split(FIELD_SEPARATOR)[0].split(ITEM_SEPARATOR);
	}

	@NotNull
	@Cached(true)
	public static String[] getEntries(int pid)
	{
		return SourceSets.entries.get(pid).split(FIELD_SEPARATOR);
	}

	@NotNull
	@Cached(true)
	public static String getDescription(int pid)
	{
		return SourceSets.description.get(pid);
	}

	@NotNull
	@Cached(true)
	public static String getName(int pid)
	{
		return SourceSets.name.get(pid);
	}

	@NotNull
	@Cached(true)
	public static String getSummary(int pid)
	{
		return SourceSets.summary.get(pid);
	}

	@NotNull
	@Cached(true)
	public static String getThumbnail(int pid)
	{
		return SourceSets.thumbnails.get(pid);
	}

	@NotNull
	@Cached(true)
	public static String[] getThumbnails(int pid)
	{
		return SourceSets.thumbnails.get(pid).split(FIELD_SEPARATOR);
	}

	@NotNull
	@Cached(true)
	public static String[] getPointEntries(int pid)
	{
		return SourceSets.pointEntries.get(pid).split(FIELD_SEPARATOR);
	}

	@Cached(true)
	public static int getFlag(int pid)
	{
		// Reads the same counter slot that isSet compares with 1.
		return SourceSets.counters[6].get(pid);
	}

	@NotNull
	@Cached(true)
	public static String getFormattedDate(int pid)
	{
		return PmcUtils.reformatDate(SourceSets.dates.get(pid).substring(0, 6));
	}

	@NotNull
	@Cached(true)
	public static String getFormattedEndDate(int pid)
	{
		String s;
		// A date string holds a six-character start, optionally followed by an end part. When no
		// end part exists, the start doubles as the end date.
		if ((s = SourceSets.dates.get(pid)).length() > 6) {
			return PmcUtils.reformatDate(s.substring(6));
		}
		return PmcUtils.reformatDate(s.substring(0, 6));
	}

	@NotNull
	@Cached(true)
	public static String getRawDate(int pid)
	{
		return SourceSets.dates.get(pid).substring(0, 6);
	}

	@NotNull
	@Cached(true)
	public static String getRawEndDate(int pid)
	{
		String s;
		if ((s = SourceSets.dates.get(pid)).length() > 6) {
			return s.substring(6);
		}
		return s.substring(0, 6);
	}

	@Cached(true)
	public static int getCounter0(int pid)
	{
		return SourceSets.counters[0].get(pid);
	}

	@Cached(true)
	public static int getCounter1(int pid)
	{
		return SourceSets.counters[1].get(pid);
	}

	@Cached(true)
	public static int getCounter2(int pid)
	{
		return SourceSets.counters[2].get(pid);
	}

	@Cached(true)
	public static int getCounter3(int pid)
	{
		return SourceSets.counters[3].get(pid);
	}

	@Cached(true)
	public static int getCounter4(int pid)
	{
		return SourceSets.counters[4].get(pid);
	}

	@Cached(true)
	public static int getCounter5(int pid)
	{
		return SourceSets.counters[5].get(pid);
	}

	/**
	 * Gibt die ID des Creators des Projekts zurück
	 */
	@Cached(true)
	public static int getCreatorId(int pid)
	{
		// Reads counter slot 5, the same slot getCounter5 reads.
		return SourceSets.counters[5].get(pid);
	}

	@Cached(true)
	public static int getCounter(int index, int pid)
	{
		return SourceSets.counters[index].get(pid);
	}

	@Cached(true)
	public static boolean isSet(int pid)
	{
		return SourceSets.counters[6].get(pid) == 1;
	}

	public static int verifyProjectId(String purl, int pid)
	throws ConvertException
	{
		// Compares the name stored at pid with the URL and returns pid unchanged on a match.
		// Otherwise it searches all entries by name. A failed search is rethrown with both the pid
		// and the name found there.
		String url = getName(pid);
		if (url.equals(purl)) {
			return pid;
		}
		try {
			return findProjectId(purl);
		} catch (ConvertException e) {
			throw new ConvertException(MISSING_PROJECT, "missing project for pid: " + pid + " and url: " + url);
		}
	}

	public static int verifyCreatorId(String curl, int pid)
	throws ConvertException
	{
		// Compares the normalized creator URL at pid with curl, falls back to findCreatorId on
		// mismatch, and rethrows its failure as MISSING_CREATOR.
		String url = getProjectUrl(pid);
		if (url.equals(curl)) {
			return pid;
		}
		try {
			return findCreatorId(curl);
		} catch (ConvertException e) {
			throw new ConvertException(MISSING_CREATOR, "missing project for pid: " + pid + " and url: " + url);
		}
	}

	public static int findProjectId(String purl)
	throws ConvertException
	{
		// Linear scan over every entry; the lowest index whose name equals purl wins, so duplicate
		// names resolve to the first one.
		for (int i = 0; i < countEntries(); i++) {
			String s = getName(i);
			if (s.equals(purl)) {
				return i;
			}
		}
		throw new ConvertException(MISSING_PROJECT, "missing project for url: " + purl);
	}

	public static int findCreatorId(String curl)
	throws ConvertException
	{
		for (int i = 0; i < CreatorSets.size(); i++) {
			// The stored creator string is normalized before comparing, so curl must already be in
			// normalized form to match.
			String s = normalizeUrl(CreatorSets.creatorUrls.get(i));
			if (s.equals(curl)) {
				return i;
			}
		}
		throw new ConvertException(MISSING_CREATOR, "missing creator for url: " + curl);
	}

	/**
	 * Summiere die Punktzahl der Eintrag-Indexe
	 */
	public static int totalPoints(@NotNull int... pids)
	{
		// An empty argument list throws instead of returning 0.
		if (pids.length == 0) {
			throw new IllegalArgumentException("too few arguments");
		}
		int i = 0;
		for (int pid : pids) {
			i += sumPoints(pid);
		}
		return i;
	}

	public static int sumPoints(int pid)
	{
		int i = 0;
		String[] entries = SourceSets.pointEntries.get(pid).split(FIELD_SEPARATOR);
		for (String entry : entries) {
			// Each field contributes the integer before its first item separator; fields starting
			// with 3 and 5 sum to 8.
			i += Integer.parseInt(entry.split(ITEM_SEPARATOR)[0]);
		}
		return i;
	}

	/**
	 * Summiere die erste Zählvariable der Eintrag-Indexe
	 */
	public static int sumCounter0(@NotNull int... pids)
	{
		return sumCounter(0, pids);
	}

	/**
	 * Summiere die zweite Zählvariable der Eintrag-Indexe
	 */
	public static int sumCounter1(@NotNull int... pids)
	{
		return sumCounter(1, pids);
	}

	/**
	 * Summiere die dritte Zählvariable der Eintrag-Indexe
	 */
	public static int sumCounter2(@NotNull int... pids)
	{
		return sumCounter(2, pids);
	}

	/**
	 * Summiere die vierte Zählvariable der Eintrag-Indexe
	 */
	public static int sumCounter3(@NotNull int... pids)
	{
		return sumCounter(3, pids);
	}

	/**
	 * Summiere die fünfte Zählvariable der Eintrag-Indexe
	 */
	public static int sumCounter4(@NotNull int... pids)
	{
		return sumCounter(4, pids);
	}

	/**
	 * Summiere die Zählvariable mit dem gegebenen Index über die Eintrag-Indexe
	 */
	public static int sumCounter(int index, @NotNull int[] pids)
	{
		if (pids.length == 0) {
			throw new IllegalArgumentException("too few arguments");
		}
		int i = 0;
		for (int pid : pids) {
			// index must be a valid slot of SourceSets.counters. The sum is a plain int and wraps
			// on overflow.
			i += SourceSets.counters[index].get(pid);
		}
		return i;
	}

	/* Sonstige Hilfsmethoden */

	/**
	 * Zähle die Eintragszahl
	 */
	public static int countProjects()
	{
		return CreatorSets.size();
	}

	public static int countEntries()
	{
		return SourceSets.countEntries();
	}

	public static int getStatCount()
	{
		return ProjectStats.count();
	}
}
