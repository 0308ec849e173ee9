package unnamed;

import java.awt.Cursor;

import javax.swing.ImageIcon;

/**
 * Enthält wichtige Konstanten für die Benutzung
 */
@SuppressWarnings("unused")
public final class Constants
{
	private Constants() {}

	@NotNull
	public static final String WEBSITE_URL = "https://www.project-site.example/";
	@NotNull
	public static final String SCREENSHOT_URL =
	"https://static.planetminecraft.com/files/resource_media/screenshot/";
	@NotNull
	public static final Cursor HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);

	/**
	 * FIELD_SEPARATOR splits a stored value into fields, and ITEM_SEPARATOR splits a field into
	 * items, as Projects does.
	 */
	@NotNull
	public static final String FIELD_SEPARATOR = "\uFFFC";
	@NotNull
	public static final String ITEM_SEPARATOR = "\uFFFB";

	/**
	 * Milliseconds: 30_000_000 ms = 30,000 s = 500 minutes.
	 */
	public static final int TIMEOUT_MILLIS = 30_000_000;

	/** Das Thumbnail, was angezeigt wird, wenn das Projekt keine Thumbnails hat */
	@NotNull
	public static final ImageIcon EMPTY_THUMBNAIL = ImageUtils.loadSecondaryImageIcon("empty_thumbnail_256x132");
}
