/*
 * Holds one favorite as a project URL plus a project id, and converts it to and from a JSON tag
 * using the FavoriteField keys. Reading a tag passes the stored id through
 * Projects.verifyProjectId. That keeps the id when the project name at that id equals the URL;
 * otherwise it searches by URL and throws ConvertException when nothing matches.
 */
package unnamed;

import static unnamed.FavoriteField.PID;
import static unnamed.FavoriteField.PROJECT_URL;
import static unnamed.Projects.verifyProjectId;
import static unnamed.TagReader.getInt;
import static unnamed.TagReader.getString;
import static unnamed.TagWriter.putInt;
import static unnamed.TagWriter.putString;

import java.util.Objects;
import org.json.simple.JSONObject;

/**
 * Ein Eintrag im Favoritensystem. Dieser beinhaltet lediglich die wichtigsten Daten des Projekts
 */
@NotNull
public class FavoriteEntry
implements Favorite
{
	@NotNull
	private final String url;
	private final int pid;

	public FavoriteEntry(@NotNull String url, int pid)
	{
		this.url = url;
		this.pid = pid;
	}

	public FavoriteEntry(@NotNull JSONObject tag)
	throws ConvertException
	{
		this.url = getString(tag, PROJECT_URL);
		this.pid = verifyProjectId(url, getInt(tag, PID));
	}

	@Override
	public String toString()
	{
		return "Favorite{" +
			   "mURL='" + url + '\'' +
			   ", mPID=" + pid +
			   '}';
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		FavoriteEntry favoriteEntry = (FavoriteEntry) o;
		// Equality and hashCode both use url and pid, so two entries count as equal only when both
		// fields agree.
		return pid == favoriteEntry.pid && url.equals(favoriteEntry.url);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(url, pid);
	}

	@NotNull
	@Override
	public String getUrl()
	{
		return url;
	}

	@Override
	public int getPid()
	{
		return pid;
	}

	@NotNull
	@Override
	public JSONObject toTag()
	{
		JSONObject tag = new JSONObject();
		putInt(tag, PID, pid);
		putString(tag, PROJECT_URL, url);
		return tag;
	}
}
