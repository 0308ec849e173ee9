/*
 * Holds, unchanged and unvalidated, the text the player entered for a scan plus a genre index; it
 * is Serializable so that it can be passed in the remote scan call, and the scanner copies each
 * value into its own tag of the schematic.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the player entered about a structure to scan: name, creator, description, tags, link and genre.
 */
public class ScanRequest implements Serializable {

	@NotNull
	private final String name;
	@NotNull
	private final String creator;
	@NotNull
	private final String description;
	@NotNull
	private final String tags;
	@NotNull
	private final String link;
	/**
	 * Written as the int tag Genre, with no range check here.
	 */
	private final int genreIndex;

	public ScanRequest(@NotNull String name, @NotNull String creator, @NotNull String description, @NotNull String tags, @NotNull String link,
					   int genreIndex) {
		this.name = name;
		this.creator = creator;
		this.description = description;
		this.tags = tags;
		this.link = link;
		this.genreIndex = genreIndex;
	}

	@NotNull
	public String getName() {
		return name;
	}

	@NotNull
	public String getCreator() {
		return creator;
	}

	@NotNull
	public String getDescription() {
		return description;
	}

	@NotNull
	public String getTags() {
		return tags;
	}

	@NotNull
	public String getLink() {
		return link;
	}

	public int getGenreIndex() {
		return genreIndex;
	}
}
