/*
 * Helpers for the project site at baseUrl. They open project and member pages in the browser while
 * recording the visit with ExternalPageTrack, build project context menus, format dates, and fetch
 * images and other resources over HTTP. Every fetch goes through openConnection, sends the same
 * User-Agent header and disconnects in finally. Failures become an empty Optional or a
 * caller-given default instead of an exception. SimpleDateFormat is not thread safe, so the date
 * methods are synchronized on the class.
 */
package unnamed;

import java.awt.Container;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JTextArea;

/**
 * Planet Minecraft helpers: links, date formats, context menus and fetching of images and resources.
 */

public final class PmcUtils {
	
	/**
	 * Loaded during class initialization, so the first use of any PmcUtils member also loads these
	 * three icons.
	 */
	@NotNull public static final ImageIcon placeIcon        = ImageUtils.loadSecondaryImageIcon("place");
	@NotNull public static final ImageIcon placeHoverIcon   = ImageUtils.loadSecondaryImageIcon("place_hover");
	@NotNull public static final ImageIcon placePressedIcon = ImageUtils.loadSecondaryImageIcon("place_pressed");
	
	@NotNull
	public static final SimpleDateFormat compactDateFormat =
		new SimpleDateFormat("yyMMdd");
	@NotNull
	public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	@NotNull
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd, kk:mm:ss");
	@NotNull
	private static final String baseUrl = "https://www.planetminecraft.com/";
	
	@NotNull
	public static final String projectUrl = baseUrl + "project/";
	@NotNull
	public static final String memberUrl  = baseUrl + "member/";
	
	@NotNull
	static final Font menuFont = FontScheme.deriveDefaultFont(15);
	@NotNull
	static final Font titleFont = FontScheme.createUnderlinedFont(menuFont);
	
	private PmcUtils() {}
	
	public static void openProject(@NotNull MapInfo map, @NotNull MenuTag menuTag) {
		// The same project id forms both the page URL and the tracking path under pmc/project/.
		SwingUtil.openUrl(projectUrl + map.getProjectId());
		ExternalPageTrack.send("pmc/project/" + map.getProjectId(), map.getProjectName(), menuTag);
	}
	
	public static void openCreator(@NotNull Creator c, @NotNull MenuTag menuTag) {
		SwingUtil.openUrl(memberUrl + c.getMemberId());
		ExternalPageTrack.send("pmc/creator/" + c.getMemberId(), c.getName(), menuTag);
	}
	
	/**
	 * Makes the text area show a hand cursor and run the action when clicked.
	 */
	public static void makeClickable(@NotNull JTextArea textArea, @NotNull Runnable action) {
		// The area must be a TextAreaField, since the cast below throws ClassCastException for a
		// plain JTextArea.
		textArea.setCursor(Constants.HAND_CURSOR);
		textArea.addMouseListener(new HoverMouseListener(action, (TextAreaField) textArea));
	}
	
	// converts yyMMdd to yyyy-MM-dd; returns the input unchanged if it can't be parsed
	@Contract(pure = true)
	public static synchronized String reformatDate(@NotNull String date) {
		try {
			// parse reads only as much of the input as it needs, so text after the six digits is
			// ignored. If the start does not parse, the error is logged and the input is returned.
			return isoDateFormat.format(compactDateFormat.parse(date));
		} catch (ParseException e) {
			ServiceLocator.getCacheManager().logError(e);
			return date;
		}
	}
	
	@NotNull
	public static synchronized String formatDateTime(@NotNull Date date) {
		return dateTimeFormat.format(date);
	}
	
	@NotNull
	public static synchronized String formatDate(@NotNull Date date) {
		return isoDateFormat.format(date);
	}
	
	// translated key followed by ": " and the given texts
	public static String formatLabel(@NotNull String key, @NotNull String... texts) {
		// With key k and texts a and b, the result is the translation of k, then ": ", then a and
		// b with no separator between them. With no texts, the result ends in ": ".
		String formatted = Translations.translate(key) + ": ";
		
		for(String text : texts) formatted += text;
		return formatted;
	}
	
	@NotNull
	public static Optional<BufferedImage> getScreenshot(int projectId) {
		// Only the first thumbnail name is used. An empty array throws
		// ArrayIndexOutOfBoundsException instead of returning an empty Optional.
		return loadScreenshot(Projects.getThumbnails(projectId)[0]);
	}
	
	@NotNull
	public static Optional<BufferedImage> loadScreenshot(@NotNull String screenshotName) {
		Optional<BufferedImage> result;
		
		// try the thumbnail first
		result = fetchImage("https://static.planetminecraft.com/files/resource_media/screenshot/" +
			                    screenshotName.substring(0, screenshotName.indexOf('.')) + "_thumb.jpg");
		
		if(result.isPresent())  return result;
		
		// Falls back to the full-size file under its own name when no thumbnail could be read.
		return fetchImage("https://static.planetminecraft.com/files/resource_media/screenshot/" +
			                  screenshotName);
	}
	
	@NotNull
	public static Optional<BufferedImage> fetchImage(@NotNull String screenshotUrl) {
		HttpURLConnection conn = null;
		Optional<BufferedImage> imageOption;
		
		try {
			conn = openConnection(new URL(screenshotUrl));
			conn.addRequestProperty("User-Agent", "Mozilla/4.76");
			BufferedImage image = ImageIO.read(conn.getInputStream());
			// ImageIO.read returns null when no reader accepts the data, which gives an empty
			// Optional. Any IOException, including MalformedURLException, also gives an empty
			// Optional.
			imageOption = Optional.ofNullable(image);
		} catch (IOException e) {
			return Optional.empty();
		}
		finally {
			// Runs on both paths, including the early return from the catch.
			if(conn != null) conn.disconnect();
		}
		
		return imageOption;
	}
	
	// context menu for a project in a list
	@NotNull
	public static ContextMenu createProjectMenu(@NotNull MapInfo map, @NotNull Container component, boolean isFaved, boolean developer) {
		ContextMenu menu = new ContextMenu();
		String favKey = ServiceLocator.getBlockManager().isFavorite(map) ? "remFav" : "addFav";
		MenuItem favoriteItem = new MenuItem(e -> ServiceLocator.getBlockManager().toggle(map)).setKey(favKey);
		
		menu.add(favoriteItem);
		addPlaceItems(menu, map);
		// Gets no key here; its label is set only by the shown listener below.
		MenuItem libraryItem = new MenuItem(e -> PlaceActions.toggleLibrary(e, map));
		
		// refresh the toggle labels each time the menu is shown
		menu.addShownListener(() -> {
			favoriteItem.setKey(ServiceLocator.getBlockManager().isFavorite(map) ? "remFav" : "addFav");
			libraryItem.setKey(ServiceLocator.getEventManager().isInLibrary(map) ? "remLib" : "addLib");
		});
		
		menu.add(libraryItem);
		menu.addSeparator();
		
		// Developer menus are tagged EXT_MENU_CRE and leave out the in-app creator item; all
		// others use EXT_MENU_PROJECT.
		MenuTag menuTag = developer ? MenuTag.EXT_MENU_CRE : MenuTag.EXT_MENU_PROJECT;
		addCreatorItems(menu, map, menuTag, developer);
		menu.addSeparator();
		addProjectItems(menu, map, menuTag, isFaved);
		menu.attachListenersRecursive(component);
		return menu;
	}
	
	private static void addPlaceItems(@NotNull ContextMenu menu, @NotNull MapInfo map){
		// Placeable projects get a submenu with one item for each index from 0 to
		// getPlaceCount()-1, so a count of zero leaves the submenu empty. Other maps get a single
		// place item.
		if(map instanceof PlaceableProject){
			PlaceableProject placeable = (PlaceableProject)map;
			SubMenu placeMenu = menu.addNamedSubMenu(Translations.translate("me.place"));
			for(int item=0; item < placeable.getPlaceCount(); item++){
				String name = placeable.getPlaceName(item);
				// name is declared inside the loop, so each item's action captures its own place
				// name.
				placeMenu.add(new MenuItem(e ->
					PlaceActions.placeItem(e,placeable,name)).setItemText(Translations.translate("me.plc")+' '+name));
			}
		}
		else {
			menu.add(new MenuItem(e -> PlaceActions.placeMap(e, map)).setKey("place"));
		}
	}
	
	private static void addCreatorItems(@NotNull ContextMenu menu, @NotNull MapInfo map,
	                                    @NotNull MenuTag menuTag, boolean developer) {
		MenuItem openCreator = new MenuItem(e -> openCreator(map.getCreator(), menuTag));
		// The creator name sits between two translated parts, with a space before it and none
		// before the second part.
		final String openLabelText = Translations.translate("me.openCre1") + ' ' + map.getCreatorName()
			+ Translations.translate("me.openCre2");
		openCreator.setItemText(openLabelText);
		menu.add(openCreator);
		
		if(!developer){
			MenuItem goCreator  = new MenuItem(e -> StructureViewManager.showCreator(map.getCreator()));
			final String goLabelText = Translations.translate("me.goCre") + ' ' + map.getCreatorName();
			goCreator.setItemText(goLabelText);
			menu.add(goCreator);
		}
	}
	
	private static void addProjectItems(@NotNull ContextMenu menu, @NotNull MapInfo map,
	                                    @NotNull MenuTag menuTag, boolean isFaved) {
		MenuItem openProject = new MenuItem(e -> openProject(map, menuTag)).setKey("openProj");
		menu.add(openProject);
		
		// The in-app project item is offered only when isFaved is true.
		if(isFaved) {
			MenuItem goProject = new MenuItem(e -> StructureViewManager.showMap(map)).setKey("goProj");
			menu.add(goProject);
		}
	}
	
	/**
	 * Opens a connection to the url. With the environment variable ISM_WEB_BASE set (or a system property of that name,
	 * which a test can set), {@code https://<host>/<path>} is fetched from {@code <ISM_WEB_BASE>/<host>/<path>} instead.
	 */
	@NotNull
	public static HttpURLConnection openConnection(@NotNull URL url) throws IOException {
		// The system property wins. When the environment variable is unset, getenv returns null,
		// and getProperty returns that null as its default.
		final String base = System.getProperty("ISM_WEB_BASE", System.getenv("ISM_WEB_BASE"));
		if(base != null && !base.isEmpty() && url.getProtocol().equals("https")) {
			// For host h and file /p?q, the new URL is base + "/h/p?q". The port and any fragment
			// are dropped, and plain http URLs keep their own host.
			url = new URL(base + '/' + url.getHost() + url.getFile());
		}
		return (HttpURLConnection) url.openConnection();
	}
	
	public static <R> R fetchResource(@NotNull String urlString, Reader<InputStream, R> parser, R defaultValue) {
		try {
			// Only a malformed URL is handled here; every other failure is handled in
			// fetchResourceFromUrl, which also returns the default.
			return fetchResourceFromUrl(new URL(urlString), parser, defaultValue);
		} catch (MalformedURLException e) {
			ServiceLocator.getCacheManager().logError(e);
			return defaultValue;
		}
	}
	
	/**
	 * Fetches a resource from the url and parses its input stream.
	 *
	 * @param parser      converts the input stream into the result
	 * @param defaultVal  returned if fetching or parsing fails
	 */
	public static <R> R fetchResourceFromUrl(@NotNull URL url, Reader<InputStream, R> parser, R defaultVal) {
		InputStream stream;
		HttpURLConnection connection = null;
		
		try {
			connection = openConnection(url);
			connection.addRequestProperty("User-Agent", "Mozilla/4.76");
			stream = connection.getInputStream();
			// The stream is closed only after the parser returns normally; on any exception, only
			// the disconnect in finally runs.
			R returnVal = parser.apply(stream);
			stream.close();
			return returnVal;
		} catch (UnknownHostException e) {
			ServiceLocator.getCacheManager().logError("no connection for URL \"" + url.getPath() + '"', e);
		}
		catch (FileNotFoundException e) {
			ServiceLocator.getCacheManager().logError("file not found for URL \"" + url.getPath() + '"', e);
		}
		catch (SocketTimeoutException e) {
			ServiceLocator.getCacheManager().logError("timeout for URL\"" + url.getPath() + '"', e);
		}
		catch (Exception e) {
			ServiceLocator.getCacheManager().logError(e);
		}
		finally{ if(connection != null) connection.disconnect(); }
		
		// Reached only after a caught exception. A null result from the parser is returned as
		// null, not replaced by the default.
		return defaultVal;
	}
}
